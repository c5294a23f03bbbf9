/*
 * Holds the SOAP method names, SOAP action strings, namespace and endpoint addresses used to build
 * and send web service requests. Each operation pairs a method name with an action string made of
 * the shared NAMESPACE followed by that same name.
 */
package com.va.nk;

public class WSConstants{

	
	static final String METHOD_NAME = "HelloWorld";
	static final String METHOD_NAME1 = "GetName";
	static final String SOAP_ACTION = "http://tempuri.org/HelloWorld";
    static final String SOAP_ACTION1 = "http://tempuri.org/GetName";
    
    /**
     * Read once at class initialisation from the serverUrl system property, falling back to the
     * default host when the property is unset.
     */
    public static String serverUrl = System.getProperty("serverUrl", "http://www.names-host.example");
	public static String mobileUrl = "BabyNames.asmx";
	/**
	 * Computed once from the initial values, so later assignments to serverUrl or mobileUrl do not
	 * change wsUrl.
	 */
	public static String wsUrl = serverUrl + "/" + mobileUrl;
	
	/**
	 * Used only by WSSender.sendprimitive. The other request paths post to wsUrl instead.
	 */
	public static String hurl = "http://horoscope-service.example/astroswami.asmx";
	public static String NAMESPACE="http://tempuri.org/";
	
	//For Name Details using ID 
	public static String method2="GetDetails";
    public static String soapactionmethod2="http://tempuri.org/GetDetails";
  
	public static String METHOD_PERSONALIZED = "Personalized";
	public static String SOAP_ACTION_PERSONALIZED = "http://tempuri.org/Personalized";
	
	public static String hormonized = "GetHormonizedNameOrigin";
	public static String soapactionhormonized = "http://tempuri.org/GetHormonizedNameOrigin";
	
	public static String searchcontent = "GetSearchContent";
	public static String soapactionsearchcontent = "http://tempuri.org/GetSearchContent";
	
	public static String method3="GetOriginName";
	public static String soapactionmethod3="http://tempuri.org/GetOriginName";

    public static String favourite="Getfavourite";
    public static String soapactionfavourite="http://tempuri.org/Getfavourite";
 
    private final String URL = "http://192.168.0.12/BN/BabyNames.asmx";

}
