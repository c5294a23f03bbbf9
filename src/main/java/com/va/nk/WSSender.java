/*
 * Wraps each remote operation in a static method. Each method builds a ksoap2 request from
 * WSConstants' namespace and method name, adds its string arguments as named properties, sends it
 * through one of three transport helpers and passes the result to the matching WSResponseParser
 * method. send and sendhorm post a dotNet-flagged envelope to wsUrl, while sendprimitive posts a
 * plain envelope to hurl. No method catches anything, so transport and parsing failures reach the
 * caller.
 */
package com.va.nk;

import android.util.Log;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WSSender {

	/**
	 * Static, so one message is shared across all instances and callers; only setErrorMessage
	 * assigns it.
	 */
	public static String errorMessage = "";

	DocumentBuilderFactory dbf;

	public WSSender() {

		dbf = DocumentBuilderFactory.newInstance();
	}
	
	public static String geterrorMessage() {
		return WSSender.errorMessage;
	}

	public static void setErrorMessage(String msg) {

		errorMessage = msg;
	}
	
	
	/**
	 * Calls HelloWorld with a fixed method property of "15" through sendprimitive, so the request
	 * goes to hurl rather than wsUrl.
	 */
	public static String sendDetailsforDetails() throws IOException, Exception {
		
		SoapObject request = new SoapObject(WSConstants.NAMESPACE, WSConstants.METHOD_NAME);

		request.addProperty("method", "15");

	    SoapPrimitive resultObject = sendprimitive(request, WSConstants.SOAP_ACTION);
		
		 String prelist = resultObject.toString();
		 
		 return prelist;
	}
	
	/**
	 * The response goes to parseDetailforhn, so the returned Vector holds one n-by-4 array of Id,
	 * Name, Origin and rowNum.
	 */
	public static Vector sendDetailsforDetails1(String gender,String letter,String start,String end) throws IOException,Exception {
		
		SoapObject request = new SoapObject(WSConstants.NAMESPACE,WSConstants.METHOD_NAME1);

		request.addProperty("gender", gender);

		request.addProperty("letter", letter);

		request.addProperty("start", start);
		
		request.addProperty("end", end);

		SoapObject resultObject = send(request, WSConstants.SOAP_ACTION1);

	    Vector preList = WSResponseParser.parseDetailforhn(resultObject);
		
		return preList;
	}
	
	
	/**
	 * Overloads the no-argument method by name only. This one calls GetDetails and returns four
	 * strings, with "None" standing in for any field that is absent.
	 */
	public static Vector sendDetailsforDetails(String id) throws IOException,Exception {
		
		SoapObject request = new SoapObject(WSConstants.NAMESPACE, WSConstants.method2);

		request.addProperty("id", id);

		SoapObject resultObject = send(request,WSConstants.soapactionmethod2);

		Vector preList = WSResponseParser.parseDetailfaordetail(resultObject);

		return preList;
		
	}
	
	/**
	 * Sent through sendhorm rather than send. XML element names are case-sensitive, so City and
	 * Country must keep their capitals while the other properties stay lowercase.
	 */
	public static Vector sendDetailsforhorm(String sex, String date, String month, String year,
    		String hour, String min, String sec,String city,String country,String pYear) throws IOException, Exception {

		SoapObject request = new SoapObject(WSConstants.NAMESPACE,WSConstants.METHOD_PERSONALIZED);

		request.addProperty("sex", sex);

		request.addProperty("date", date);

		request.addProperty("month", month);

		request.addProperty("year", year);

		request.addProperty("hour", hour);

		request.addProperty("min", min);

		request.addProperty("sec", sec);

		request.addProperty("City", city);

		request.addProperty("Country", country);

		request.addProperty("predictionYear", pYear);
		
		SoapObject resultObject = sendhorm(request, WSConstants.SOAP_ACTION_PERSONALIZED);
		
		Vector preList = WSResponseParser.parseDetail(resultObject);
		
		return preList;
	}
	
	/**
	 * Makes the same GetHormonizedNameOrigin call as SendDetailForhOrigin; only the parser
	 * differs, and this one yields an Id/Name/Origin table.
	 */
	public static Vector SendDetailForhName(String strqry) throws IOException,Exception{
		
		SoapObject request = new SoapObject(WSConstants.NAMESPACE,WSConstants.hormonized);

		request.addProperty("strqry", strqry);

		SoapObject resultObject = send(request,WSConstants.soapactionhormonized);
		
		Vector preList = WSResponseParser.favouriteresult(resultObject);
		
		return preList;
	}

	/**
	 * Reads only Origin from each row, producing the list headed by "All Origin".
	 */
	public static Vector SendDetailForhOrigin(String strqry) throws IOException,Exception{

		SoapObject request = new SoapObject(WSConstants.NAMESPACE,WSConstants.hormonized);

		request.addProperty("strqry", strqry);

		SoapObject resultObject = send(request,WSConstants.soapactionhormonized);

		Vector preList = WSResponseParser.hororiginlist(resultObject);

		return preList;
	}


	/**
	 * searchcontent expects lowercase name and origin keys in each returned row.
	 */
	public static Vector sendDetailforsearchcontent(String strqry) throws IOException,Exception{
		
		SoapObject request = new SoapObject(WSConstants.NAMESPACE,WSConstants.searchcontent);

		request.addProperty("strqry", strqry);

		SoapObject resultObject = send(request,WSConstants.soapactionsearchcontent);
		
		Vector preList = WSResponseParser.searchcontent(resultObject);
		
		return preList;
	}
	
	public static Vector sendOrignDetails(String origin,String gender,String start,String end) throws IOException, Exception {
		
		SoapObject request = new SoapObject(WSConstants.NAMESPACE, WSConstants.method3);

		request.addProperty("origin", origin);

		request.addProperty("gender", gender);

		request.addProperty("start", start);

		request.addProperty("end", end);

		SoapObject resultObject = send(request, WSConstants.soapactionmethod3);

		Vector preList = WSResponseParser.parseoriginDetail(resultObject);
		

		return preList;
	}


      /**
       * Reuses favouriteresult, so a null response gives an empty Vector rather than an exception.
       */
      public static Vector sendDetailsforfavourite(String bindid,String gender) throws IOException,Exception{
		
		SoapObject request = new SoapObject(WSConstants.NAMESPACE,WSConstants.favourite);

		request.addProperty("bindid", bindid);
		
		request.addProperty("gender", gender);

		SoapObject resultObject = send(request,WSConstants.soapactionfavourite);
		
		Vector preList = WSResponseParser.favouriteresult(resultObject);
		
		return preList;
	}


	/**
	 * Builds a SOAP 1.1 envelope without the dotNet flag and logs the raw result under the myApp
	 * tag. The cast throws ClassCastException if the service returns a complex object, and a null
	 * response fails at toString.
	 */
	private static SoapPrimitive sendprimitive(SoapObject request,String soapAction) throws IOException,
	Exception {

    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
	
     	envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				WSConstants.hurl);

		androidHttpTransport.call(soapAction, envelope);

		SoapPrimitive response = (SoapPrimitive) envelope.getResponse(); 

		Log.i("myApp", response.toString());

		return response;
	}
	
    private static SoapObject send(SoapObject request,String soapAction) throws IOException,
		    Exception {

	     SoapObject response = null;
	
	     SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		              SoapEnvelope.VER11);
	
	     // Switches ksoap2 to the encoding style .NET services expect; sendprimitive leaves this
	     // flag off.
	     envelope.dotNet = true;
	
	     envelope.setOutputSoapObject(request);
	
	     HttpTransportSE androidHttpTransport = new HttpTransportSE(
			           WSConstants.wsUrl);
	
	     // Blocks until the HTTP exchange completes, so on Android this must run off the main
	     // thread.
	     androidHttpTransport.call(soapAction, envelope);
	
	     // getResponse returns the body's result element, and the cast assumes a complex object.
	     response = (SoapObject) envelope.getResponse();
	
	     return response;
 }
	
	private static SoapObject sendhorm(SoapObject request,String soapAction) throws IOException,
	Exception {
	
	SoapObject response = null;
	
 	// The literal 120 equals SoapEnvelope.VER12, so this path speaks SOAP 1.2 while send uses 1.1.
 	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			                                      120);
	
	envelope.dotNet = true;

	envelope.setOutputSoapObject(request);

	HttpTransportSE androidHttpTransport = new HttpTransportSE(
			WSConstants.wsUrl);

	androidHttpTransport.call(soapAction, envelope);

	response = (SoapObject) envelope.getResponse(); 

	return response;
}
	
}
