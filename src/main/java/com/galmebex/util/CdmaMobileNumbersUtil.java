package com.galmebex.util;

import com.galmebex.property.PropertyLoader;

import java.util.Properties;

/**
 * This class will have methods to check if the mobile number is a cdma number or not
 *
 */
public class CdmaMobileNumbersUtil {

	/**
	 * This method will return true if the given number is a CDMA number, otherwise false 
	 * @param mobileNo Any 10 or 12 digit mobile number
	 * @return true if the given number is a CDMA number, otherwise false
	 */
	public static boolean isCDMANumber(String mobileNo)
	{
		mobileNo = MobileNoUtil.getValidMobileNo(mobileNo);
		if(mobileNo == null)
		{
			return false;
		}
		Properties systemProperties = PropertyLoader.getProperties("system");
		String cdmaPrefix =  systemProperties.getProperty("CDMA_NUMBER_PREFIX");
		String[] cdmaPrefixes = cdmaPrefix.split(",");
		for (int i = 0; i < cdmaPrefixes.length; i++) {
			String prefix = cdmaPrefixes[i];
			if(mobileNo.startsWith(prefix))
			{
				return true;
			}
		}
		return false;
	}
}
