/*
 * Key names for the SharedPreferences file named by FILE_NAME. USERId's key string is "tid".
 */
package com.minodex.config;

/**
 * Description ： SharedPreferences Key定义 
 */
public interface SpKey {
	String FILE_NAME = "MinoDex";
	String USERId = "tid";
	String USERNAME = "username";
	String PASSWORD = "password";
	String FIRST = "first";
	String DEPCODE = "depcode";
	String ISZMSCHOOL = "isZMSchool";
	
	String INFO_NUMBER = "info_number";

	String HASMESS = "hasmess";
}
