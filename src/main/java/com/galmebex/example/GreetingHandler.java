/*
 * Builds the greeting for a logged-in user. process reads the GreetingForm bound to the request
 * and joins its name and items with the session user's names and login time. For a multipart post
 * it also appends one entry per uploaded file. The result is a Message, or a Fault when the form
 * or its name is missing. Either way process records the next state, which getNextState returns
 * afterwards, so the two must be called in that order on the same instance.
 */
package com.galmebex.example;

import com.galmebex.Constants;
import com.galmebex.eventhandler.FlexHandler;
import com.galmebex.http.multipart.MultipartFileItem;
import com.galmebex.jaxb.Fault;
import com.galmebex.jaxb.JAXBObject;
import com.galmebex.jaxb.Message;
import com.galmebex.session.SessionFactory;
import com.galmebex.session.User;
import com.galmebex.util.DateUtil;
import com.galmebex.util.StringUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Needs a session: greets the form bean's name on behalf of the logged-in user, and names the
 * files of a multipart request. Without a name it answers a Fault.
 */
public class GreetingHandler implements FlexHandler {

	/**
	 * Holds one value per handler instance, and the last call to process on that instance decides
	 * it.
	 */
	private String nextState;

	public JAXBObject process(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Object formBean = request.getAttribute(Constants.FORM_BEAN);
		// A missing bean, a bean of another type and a null name all give the Fault and keep the
		// user on greet. An empty name passes.
		if (!(formBean instanceof GreetingForm) || ((GreetingForm) formBean).getName() == null) {
			Fault fault = new Fault();
			fault.setMessage("A name is required.");
			nextState = "greet";
			return fault;
		}
		GreetingForm form = (GreetingForm) formBean;
		User user = SessionFactory.getSession(request).getUser();
		// Example: name Ann, user Bob Lee, items a and b give "Hello Ann, from Bob Lee (logged in
		// at <date>); items: " followed by what StringUtil.toCSV makes of [a, b].
		StringBuilder text = new StringBuilder("Hello ").append(form.getName())
				.append(", from ").append(user.getFirstName()).append(" ").append(user.getLastName())
				.append(" (logged in at ")
				.append(DateUtil.getDateUtil(user.getTimestampOfLogin()).getSimpleDateString())
				.append("); items: ").append(StringUtil.toCSV(Arrays.asList(form.getItems())));
		Map<?, ?> fields = (Map<?, ?>) request.getAttribute(Constants.MULTIPART_PARAMETER_MAP);
		Map<?, ?> files = (Map<?, ?>) request.getAttribute(Constants.MULTIPART_FILE_PARAMETER_MAP);
		// Only the file map is tested, so when files are present the field map must be present
		// too, since its size is read without a check.
		if (files != null) {
			text.append("; ").append(fields.size()).append(" fields");
			// Each file adds its form field name, client file name, size in bytes and server file
			// name, in the map's key order.
			for (Object field : files.keySet()) {
				MultipartFileItem file = (MultipartFileItem) files.get(field);
				text.append("; file ").append(field).append(": ").append(file.getClientFileName()).append(" (")
						.append(file.getFileSize()).append(" bytes) saved as ")
						.append(file.getServerFileName());
			}
		}
		Message message = new Message();
		message.setMessage(text.toString());
		// Reached only on success; the Fault path set "greet" above.
		nextState = "greeted";
		return message;
	}

	public String getNextState() {
		return nextState;
	}

}
