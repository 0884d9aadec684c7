/*
 * Rounds a double to a given number of decimals and formats it with a DecimalFormat pattern.
 */
package com.telrivo.zkyp.utils;

import java.text.DecimalFormat;

public class WonderfulMathUtils {
	
	/**
	 * pointNumber zeros are appended to the pattern: 3.14159 with 2 gives "########0.00", rounds
	 * 314.159 to 314, and prints 3.14.
	 */
	public static String getRundNumber(double number,int pointNumber,String decimalFormatPattern){
		if(WonderfulStringUtils.isEmpty(decimalFormatPattern)){
			decimalFormatPattern="########0.";		
		}
		String pointZero="";
		for(int i=0;i<pointNumber;i++){
			pointZero+="0";
		}
		decimalFormatPattern+=pointZero;
		int num=(int) Math.pow(10, pointNumber);
		number=Math.round(number*num)/(num*1.0);
		DecimalFormat df = new DecimalFormat(decimalFormatPattern);
		return df.format(number);
	}
	
}
