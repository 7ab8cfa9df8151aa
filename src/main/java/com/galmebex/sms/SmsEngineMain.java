/*
 * Command-line launcher that trims and upper-cases each argument, skipping nulls, and starts the
 * incoming gateway when START appears. Any other word does nothing.
 */
package com.galmebex.sms;

import com.galmebex.log.Logger;

import java.util.ArrayList;

public class SmsEngineMain implements SmsEngineConstants {
	public static void main(String[] args) {
		if (args.length == 0) {
			Logger.infoMessage("Arguments Missing, Usage is: [java com.galmebex.sms.SmsEngineMain START]");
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
			// Reaches the factory's single cached incoming gateway, the same one that
			// stopReceivingSms later stops.
			SmsEngine.startReceivingSms();
		}
	}
}
