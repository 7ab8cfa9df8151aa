/*
 * Round-trips a Response through JaxbUtil.getXMLString and Response.unmarshal. A Message placed in
 * the choice is written under a JAXBObject element and reads back with its id, its angle-bracket
 * text and the next state, leaving the fault slot null. A Fault reads back into the fault slot,
 * leaving JAXBObject null.
 */
package com.galmebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmebex.jaxb.Fault;
import com.galmebex.jaxb.Message;
import com.galmebex.jaxb.Response;
import com.galmebex.jaxb.ResponseTypeChoice;

import java.io.StringReader;

import org.junit.Test;

public class JaxbUtilTest {

	/**
	 * Writes the response as XML and parses it back.
	 */
	private static Response roundTrip(Response response) throws Exception {
		String xml = JaxbUtil.getXMLString(response);
		return (Response) Response.unmarshal(new StringReader(xml));
	}

	@Test
	public void responseWithMessageIsWrittenAsJAXBObjectAndReadBack() throws Exception {
		Message message = new Message();
		message.setId(7);
		// The angle brackets must be escaped on writing and come back unchanged.
		message.setMessage("Hello <world>");
		Response response = new Response();
		response.setNextState("home");
		ResponseTypeChoice choice = new ResponseTypeChoice();
		choice.setJAXBObject(message);
		response.setResponseTypeChoice(choice);

		assertTrue(JaxbUtil.getXMLString(response).contains("<JAXBObject"));
		Response read = roundTrip(response);
		assertEquals("home", read.getNextState());
		Message readMessage = (Message) read.getResponseTypeChoice().getJAXBObject();
		assertEquals("Hello <world>", readMessage.getMessage());
		assertEquals(Integer.valueOf(7), readMessage.getId());
		assertNull(read.getResponseTypeChoice().getFault());
	}

	@Test
	public void responseWithFaultIsReadBackIntoTheFaultSlot() throws Exception {
		Fault fault = new Fault();
		fault.setMessage("failed");
		Response response = new Response();
		ResponseTypeChoice choice = new ResponseTypeChoice();
		choice.setFault(fault);
		response.setResponseTypeChoice(choice);

		Response read = roundTrip(response);
		assertEquals("failed", read.getResponseTypeChoice().getFault().getMessage());
		assertNull(read.getResponseTypeChoice().getJAXBObject());
	}
}
