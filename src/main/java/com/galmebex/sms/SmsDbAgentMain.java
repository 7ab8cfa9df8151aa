/*
 * Command-line launcher that trims, upper-cases and keeps each non-null argument, so "start" also
 * works. START creates and starts one SmsDbAgent thread, and other words are ignored.
 */
package com.galmebex.sms;

import com.galmebex.log.Logger;

import java.util.ArrayList;

public class SmsDbAgentMain implements SmsEngineConstants {

	public static void main(String[] args) {
		if (args.length == 0) {
			Logger.infoMessage("Arguments Missing, Usage is: [java com.galmebex.sms.SmsDbAgentMain START]");
		} else {
			ArrayList<String> argsList = new ArrayList<String>();
			for (int i = 0; i < args.length; i++) {
				String arg = args[i];
				if (arg != null) {
					arg = arg.trim();
					arg = arg.toUpperCase();
					argsList.add(arg);
				}
			}
			executeArgs(argsList);
		}
	}

	private static void executeArgs(ArrayList<String> argsList) {
		if (argsList.contains(START)) {
			SmsDbAgent agent = new SmsDbAgent();
			// The agent thread keeps running after main returns.
			agent.startSendingSms();
		}
	}
}
