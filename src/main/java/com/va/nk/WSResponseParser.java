/*
 * Converts ksoap2 response trees into Vectors. Each parser first descends into property 0 of the
 * response, then walks that node's children and reads named fields from each one. The table
 * parsers grow a String[][] one row at a time through expand and add the finished array as the
 * Vector's only element. parseDetailfaordetail and parseDetail instead add one string per value,
 * and replace strips wrapper text from a SoapObject's toString form.
 */
package com.va.nk;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class WSResponseParser {

	
	/**
	 * Builds one row per child of property 0, holding Id, Name, Origin and rowNum in that order.
	 * resultObject is not null-checked, so a null response throws a NullPointerException.
	 */
	public static Vector parseDetailforhn(SoapObject resultObject){

	    SoapObject resObject =null;
	    Vector predictionList = new Vector();
	    
	    resObject = (SoapObject) resultObject.getProperty(0);
	    
	    // Starting with zero rows means a response with no children still yields a 0-by-4 array
	    // rather than null.
	    String[][] HAll = new String[0][4];
			
			for (int i = 0; i < resObject.getPropertyCount(); i++) {
				
				// Grows the table to i+1 rows before row i is written. For example, at i=2 the two
				// existing rows are carried into a three-row array.
				HAll = expand(HAll, i + 1, 4);
				
				// This loop body runs exactly once: the four j++ writes fill columns 0 to 3 and
				// leave j at 4.
				for (int j = 0; j < 4;) {
					
					String id = ((SoapObject) resObject.getProperty(i))
							.getProperty("Id").toString();
					HAll[i][j++] = id;

					String name = ((SoapObject) resObject.getProperty(i))
							.getProperty("Name").toString();
					HAll[i][j++] = name;

					String origin = ((SoapObject) resObject.getProperty(i))
							.getProperty("Origin").toString();
					HAll[i][j++] = origin;

					String rowNum = ((SoapObject) resObject.getProperty(i))
							.getProperty("rowNum").toString();
					HAll[i][j++] = rowNum;

				}
			}
			
			predictionList.addElement(HAll);
			
			return predictionList;
	}
	
		
	/**
	 * Returns exactly four strings, Name, Pronunciation, Gender and Letter, read from the first
	 * child of property 0.
	 */
	public static Vector parseDetailfaordetail(SoapObject resultObject) {

		Vector predictionList = new Vector();

		SoapObject resObject = null;

		resObject = (SoapObject) resultObject.getProperty(0);

		String detail = ((SoapObject) resObject.getProperty(0)).toString();

		// A key is looked up only if its text appears in the child's toString form; otherwise the
		// placeholder "None" keeps that value's position in the Vector.
		if (detail.indexOf("Name=") >= 0) {
			predictionList.addElement(((SoapObject) resObject.getProperty(0))
					.getProperty("Name").toString());
		} else {
			predictionList.addElement("None");
		}
		if (detail.indexOf("Pronunciation=") >= 0) {
			predictionList.addElement(((SoapObject) resObject.getProperty(0))
					.getProperty("Pronunciation").toString());
		} else {
			predictionList.addElement("None");
		}
		if (detail.indexOf("Gender=") >= 0) {
			predictionList.addElement(((SoapObject) resObject.getProperty(0))
					.getProperty("Gender").toString());
		} else {
			predictionList.addElement("None");
		}
		if (detail.indexOf("Letter=") >= 0) {
			predictionList.addElement(((SoapObject) resObject.getProperty(0))
					.getProperty("Letter").toString());
		} else {
			predictionList.addElement("None");
		}

		return predictionList;
	}

	/**
	 * Keeps only the children whose text, once the "anyType{Content=" prefix is removed, starts
	 * with "Name". For example, "anyType{Content=Name Alphabet :A; }" becomes "Name Alphabet :A;
	 * }", then "A; }", and "A" is added.
	 */
	public static Vector parseDetail(SoapObject resultObject){
		
		Vector predictionList = new Vector();
		
        SoapObject resObject =null;		
		
		resObject = (SoapObject) resultObject.getProperty(0);
    
        for(int i = 0 ; i < resObject.getPropertyCount() ; i++){

        	String sam = ((SoapObject) resObject.getProperty(i)).toString();
			String s = replace(sam, "anyType{Content=", "");

			if (s.startsWith("Name")) {
				String s1 = replace(s, "Name Alphabet :", "");
				String s2 = replace(s1, "; }", "");

				predictionList.addElement(s2);
			}
       
        }
		return predictionList;
	}
	
     /**
      * Three-column table of Id, Name and Origin. A null response returns an empty Vector rather
      * than a Vector holding an empty array.
      */
     public static Vector favouriteresult(SoapObject resultObject) {
		
		Vector predictionList = new Vector();
		

		String[][] HAll = new String[0][3];
		
		if (resultObject != null) {
			
			SoapObject resObject = (SoapObject) resultObject.getProperty(0);
			
			for (int i = 0; i < resObject.getPropertyCount(); i++) {

				HAll = expand(HAll, i + 1, 3);
				
				for (int j = 0; j < 3;) {
					
					String id = ((SoapObject) resObject.getProperty(i))
							.getProperty("Id").toString();
					HAll[i][j++] = id;

					String name = ((SoapObject) resObject.getProperty(i))
							.getProperty("Name").toString();
					HAll[i][j++] = name;

					String origin = ((SoapObject) resObject.getProperty(i))
							.getProperty("Origin").toString();
					HAll[i][j++] = origin;
				}
			}
			
			predictionList.addElement(HAll);
			
			return predictionList;
		} else {
			return predictionList;
		}

	}
	
     /**
      * Builds a flat array with "All Origin" at index 0 followed by each child's Origin, so n
      * children give n+1 entries.
      */
     public static Vector hororiginlist(SoapObject resultObject) {

		Vector predictionList = new Vector();

		SoapObject resObject = (SoapObject) resultObject.getProperty(0);

	    String[] HAll = new String[0];
		
		for (int i = 0; i < resObject.getPropertyCount(); i++) {
			
			// Sizing to i+2 keeps index 0 reserved and puts child i at i+1; with three children
			// the final length is 4. With no children the array stays empty and no "All Origin"
			// entry is added.
			HAll = expand1(HAll, i + 2);
			
			for (int j = 0; j < 1; j++) {
				String origin = ((SoapObject) resObject.getProperty(i))
						.getProperty("Origin").toString();
				HAll[0] = "All Origin";
				HAll[i+1] = origin;
			}
		}
		
		predictionList.addElement(HAll);
		
		return predictionList;
	}

     
     /**
      * Same layout as favouriteresult, but it reads lowercase "name" and "origin" keys alongside
      * "Id".
      */
     public static Vector searchcontent(SoapObject resultObject) {

 		Vector searchlist = new Vector();

 		String[][] list = new String[0][3];
 		
 		if (resultObject != null) {
 			
 			SoapObject resObject = (SoapObject) resultObject.getProperty(0);
 			
 			for (int i = 0; i < resObject.getPropertyCount(); i++) {
 				
 				list = expand(list, i + 1, 3);
 				
 				for (int j = 0; j < 3;) {

 					String id = ((SoapObject) resObject.getProperty(i))
 							.getProperty("Id").toString();
 					list[i][j++] = id;
 					
 					String name = ((SoapObject) resObject.getProperty(i))
 							.getProperty("name").toString();
 					list[i][j++] = name;
 					
 					String origin = ((SoapObject) resObject.getProperty(i))
 							.getProperty("origin").toString();
 					list[i][j++] = origin;
 				}
 			}

 			searchlist.addElement(list);

 			return searchlist;
 		} else {
 			return searchlist;
 		}

 	}
     
	/**
	 * Same four-column table as parseDetailforhn, but a null response yields an empty Vector
	 * instead of an exception.
	 */
	public static Vector parseoriginDetail(SoapObject resultObject) {

		Vector originList = new Vector();
		
        String[][] Origin = new String[0][4];
		
		if (resultObject != null) {
			
			SoapObject resObject = (SoapObject) resultObject.getProperty(0);
			
			for (int i = 0; i < resObject.getPropertyCount(); i++) {
				
				Origin = expand(Origin, i + 1, 4);
				
				for (int j = 0; j < 4;) {
					
					String id = ((SoapObject) resObject.getProperty(i))
							.getProperty("Id").toString();
					Origin[i][j++] = id;
					
					String name = ((SoapObject) resObject.getProperty(i))
							.getProperty("Name").toString();
					Origin[i][j++] = name;
					
					String origin = ((SoapObject) resObject.getProperty(i))
							.getProperty("Origin").toString();
					Origin[i][j++] = origin;
					
					String rowNum = ((SoapObject) resObject.getProperty(i))
							.getProperty("rowNum").toString();
					Origin[i][j++] = rowNum;

				}
			}
			
			originList.addElement(Origin);
			
			return originList;
		} else {
			return originList;
		}
	}

	 /**
	  * Replaces every non-overlapping occurrence of _searchStr, scanning left to right; for
	  * example, replace("a;a", "a", "b") gives "b;b". _searchStr must be non-empty, because with
	  * length 0 each search restarts at the same index and the loop never ends.
	  */
	 public static String replace(String _text, String _searchStr,
			String _replacementStr) {
		// String buffer to store str
		StringBuffer sb = new StringBuffer();
		// Search for search
		int searchStringPos = _text.indexOf(_searchStr);
		int startPos = 0;
		int searchStringLength = _searchStr.length();
		// Iterate to add string
		while (searchStringPos != -1) {
			sb.append(_text.substring(startPos, searchStringPos)).append(
					_replacementStr);
			// Resuming after the whole match keeps matches from overlapping; for example, "aaa"
			// searched for "aa" matches only once.
			startPos = searchStringPos + searchStringLength;
			searchStringPos = _text.indexOf(_searchStr, startPos);
		}
		// Create string
		sb.append(_text.substring(startPos, _text.length()));
		return sb.toString();
	}
	
	/**
	 * Returns a size-by-width array whose leading rows are the same row arrays as in source, not
	 * copies of them. size must be at least source.length, or arraycopy throws; callers pass one
	 * more than the current length.
	 */
	private static String[][] expand(Object[][] source, int size, int width) {

		String[][] temp = new String[size][width];

		System.arraycopy(source, 0, temp, 0, source.length);

		for (int j = source.length; j < size; j++) {
			for (int k = source.length; k < width; k++) {
				temp[j][k] = "";
			}
		}

		return temp;
	}
	
	/**
	 * Returns a copy of array lengthened to size, with every added slot set to "" until
	 * hororiginlist overwrites it.
	 */
	private static String[] expand1(String[] array, int size) {

		String[] temp = new String[size];

		System.arraycopy(array, 0, temp, 0, array.length);

		for (int j = array.length; j < size; j++) {

			temp[j] = "";
		}

		return temp;
	}
}
