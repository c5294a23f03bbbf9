package com.va.nk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

public class Searchbox extends Activity implements View.OnClickListener {
	/**
	 * Set by the boy and girl buttons and copied into gender only on submit; it starts as "boy",
	 * so a submit without tapping either button sends "boy".
	 */
	String selectedgender = "boy";

	TabHostProvider tabProvider;
	TabView tabView;
	Button submit;
	/**
	 * Picked birth date; dMonth is 1-based because onDateSet adds one. All three stay 0 until the
	 * date picker reports a value.
	 */
	int dDay,dMonth,dYear;
	/**
	 * Today's date, read in onCreate. cMonth is 0-based as Calendar returns it, which is what
	 * DatePickerDialog expects; ccMonth is cMonth + 1 so it compares directly with dMonth.
	 */
	private int cDay,cYear,ccMonth,cMonth;
	/**
	 * mHour and mMinute seed the time picker, and tHour and tMinute hold the picked time. msecond
	 * is the clock's second at creation, because the picker has no seconds; it is both displayed
	 * and sent.
	 */
	int mHour,mMinute,tHour,tMinute ,msecond;		
	TextView mDateDisplay,mTimeDisplay;
	String gender,daystr,monthstr,yearstr,secondstr,Hourstr,Minutestr,citystr,countrystr,cyear;
	EditText Cityed;	Button back,girl,boy;	
	Spinner Country;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	/**
	 * Result of the web service call, written by the worker thread.
	 */
	Vector vec;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tab host wraps the searchbox layout and renders the whole content view, so the
		// findViewById calls below only find views after setContentView.
		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.searchbox);
		setContentView(tabView.render(1));		
		TextView view = (TextView) findViewById(R.id.searchTitel);
		back = (Button) findViewById(R.id.backbutton);
		back.setOnClickListener(this);
		boy = (Button) findViewById(R.id.boybutton);
		boy.setOnClickListener(this);
		girl = (Button) findViewById(R.id.girlbutton);
		girl.setOnClickListener(this);
		mDateDisplay = (TextView) findViewById(R.id.dateDisplay);
		mDateDisplay.setOnClickListener(this);
		mTimeDisplay = (TextView) findViewById(R.id.timeDisplay);
		mTimeDisplay.setOnClickListener(this);
		// Both pickers open at the date and time captured here; these values are not refreshed
		// later.
		final Calendar dc = Calendar.getInstance();
		cYear = dc.get(Calendar.YEAR);
		cMonth = dc.get(Calendar.MONTH);
		ccMonth=cMonth+1;	
		cDay = dc.get(Calendar.DAY_OF_MONTH);  
		final Calendar tc = Calendar.getInstance();
		mHour = tc.get(Calendar.HOUR_OF_DAY);
		mMinute = tc.get(Calendar.MINUTE);
		msecond = tc.get(Calendar.SECOND);
		Cityed = (EditText)findViewById(R.id.Cityedit);
		Country = (Spinner)findViewById(R.id.Country);		
		// Each entry is inflated into the stext view of the spinnertext layout. countryList is a
		// field initializer, so it is already filled when onCreate runs.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinnertext, R.id.stext, countryList);
		Country.setAdapter(adapter);
		submit = (Button) findViewById(R.id.submitbutton);
		submit.setOnClickListener(this);
	} 
	/**
	 * Routes clicks by view identity; the checks are separate ifs, but a view matches at most one.
	 * Clearing the city field's focus first moves focus off the text field before a dialog opens
	 * or the form is read.
	 */
	public void onClick(View v) { 
		Cityed.clearFocus();
		if(v== mDateDisplay){
			// showDialog builds each dialog once per id through onCreateDialog and then reuses it,
			// so reopening shows the last picked value.
			showDialog(DATE_DIALOG_ID);		
		} 
		if(v== mTimeDisplay){
			showDialog(TIME_DIALOG_ID);
		}
		if(v==back){
			finish();  
		}		
		if(v==boy){
			selectedgender = "boy";
			// The backgrounds swap between the sd and sl drawables to mark which gender is
			// selected.
			boy.setBackgroundResource(R.drawable.boysd);
			girl.setBackgroundResource(R.drawable.girlsl);
		}
		if(v==girl){
			selectedgender= "girl";
			boy.setBackgroundResource(R.drawable.boysl);
			girl.setBackgroundResource(R.drawable.girlsd);
		}
		if(v==submit){
			gender = selectedgender;
			daystr=Integer.toString(dDay);
			monthstr=Integer.toString(dMonth);
			yearstr=Integer.toString(dYear);
			Hourstr=Integer.toString(tHour);
			Minutestr=Integer.toString(tMinute);
			// Seconds come from the creation time, not from user input.
			secondstr=Integer.toString(msecond);
			cyear=Integer.toString(cYear);
			citystr=Cityed.getText().toString();
			countrystr=Country.getSelectedItem().toString();
			// TextView length is the length of the displayed text. An empty display counts as no
			// date or time chosen, and because the checks are chained, only the first missing
			// field is reported.
			int datelength=mDateDisplay.length();
			int timelength=mTimeDisplay.length();
			int citylength=Cityed.length();
			String strl="Select";			
			if(datelength==0){
				AlertDialog.Builder altDialog=new AlertDialog.Builder(this);
				altDialog.setMessage("Select Date Field");
				altDialog.setNegativeButton("OK", null);
				altDialog.show();
			}
			else if(timelength==0){
				AlertDialog.Builder altDialog=new AlertDialog.Builder(this);
				altDialog.setMessage("Select Time Field");
				altDialog.setNegativeButton("OK", null);
				altDialog.show();
			}
			else if(citylength==0){
				AlertDialog.Builder altDialog=new AlertDialog.Builder(this);
				altDialog.setMessage("Enter City Name");
				altDialog.setNegativeButton("OK", null);
				altDialog.show();
			}
			else if(countrystr==strl){
				AlertDialog.Builder altDialog=new AlertDialog.Builder(this);
				altDialog.setMessage("Select country");
				altDialog.setNegativeButton("OK", null);
				altDialog.show();
			}
			else{
				// Rotation is locked before the worker thread starts, and unlocked when it ends. A
				// rotation would recreate the activity while the progress dialog and thread still
				// refer to this instance.
				mLockScreenRotation();
				// Indeterminate progress dialog; the worker dismisses it after its sleep.
				final ProgressDialog progDailog = ProgressDialog.show(this,"Loading", "please wait....", true);
				final Thread t = new Thread() {
					public void run() {
						try {
							// Dates up to the current month pass. An earlier year always passes,
							// and the same year passes when dMonth <= ccMonth; for example, a date
							// later in the current month still passes because the day is not
							// compared. A later month or year gets the "not born yet" alert
							// instead.
							if(dYear<cYear)
			{
		    try {
			    // Blocking network call, which is why it runs on the worker thread. The Vector's
			    // toString looks like "[A, B]"; removing the brackets and spaces gives "A,B" for
			    // the letter extra.
			    vec = WSSender.sendDetailsforhorm(gender, daystr, monthstr, yearstr, Hourstr, Minutestr, secondstr, citystr, countrystr, cyear);
			    String myString = vec.toString();
			    String myStr1=replace(myString,"[","");
			    String myStr2=replace(myStr1,"]","");
			    String myStr3= replace(myStr2," ","");			    
			    Intent mi=new Intent();
				Bundle b = new Bundle();
			    b.putString("letter", myStr3);
			    b.putString("gender", gender);
			    b.putString("day", daystr);
			    mi.putExtras(b);			
			    mi.setClass(Searchbox.this, AlphabetResult.class);
			    startActivity(mi);
			    }
			    catch (IOException e) {
				e.printStackTrace();
			    }catch (Exception e) {
				e.printStackTrace();
			    }
			}
			else if((dYear==cYear)&&dMonth<=ccMonth)
			{
				try {
				    vec = WSSender.sendDetailsforhorm(gender, daystr, monthstr, yearstr, Hourstr, Minutestr, secondstr, citystr, countrystr, cyear);
		                    String myString = vec.toString();
				    String myStr1=replace(myString,"[","");
				    String myStr2=replace(myStr1,"]","");
				    String myStr3= replace(myStr2," ","");				    
				    Intent mi=new Intent();
		    		    Bundle b = new Bundle();
		    		    b.putString("letter", myStr3);
		    		    b.putString("gender", gender);
			            b.putString("day", daystr);
			            mi.putExtras(b);
		    		    mi.setClass(Searchbox.this, AlphabetResult.class);
		    		    startActivity(mi);
					    }
					    catch (IOException e) {
						e.printStackTrace();
					    }
					    catch (Exception e) {
						e.printStackTrace();
					    }
				}
				else{
					// dialogs must be shown on the UI thread
					runOnUiThread(new Runnable() {
						public void run() {
							AlertDialog.Builder altDialog=new AlertDialog.Builder(Searchbox.this);
							altDialog.setMessage("Oopss...sorry the baby is not born yet.. please enter the birth details of the born baby with the right time.. Good Luck with the Baby!!");
							altDialog.setNegativeButton("OK", null);
							altDialog.show();
						}
					});
				}
							
						// Keeps the progress dialog up for five more seconds after the work or the
						// alert. Any exception inside the try is swallowed, so the dismiss and the
						// orientation reset below run either way.
						sleep(5000);
						} catch (Exception e) {
						}
					progDailog.dismiss();
					// Releases the lock set by mLockScreenRotation and lets the system choose the
					// orientation again.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					}
				};
				t.start();				
				}
			}
			}
		@SuppressWarnings("deprecation")
		private void mLockScreenRotation() {
			// Pins the activity to its current orientation. Any other configuration value falls to
			// default and leaves the requested orientation unchanged.
			switch (this.getResources().getConfiguration().orientation) {
		        case Configuration.ORIENTATION_PORTRAIT:
		        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
		        	default:
						break;
		    }
		}		
		 @Override
		    protected Dialog onCreateDialog(int id){
			 // Returns null for an unknown id or when building a dialog throws.
			 switch(id){
			 case DATE_DIALOG_ID:
			 try{	 return new DatePickerDialog(this,mDateSetListener,cYear, cMonth, cDay);}
			 catch(Exception e){}
			 break;
			 case TIME_DIALOG_ID:
			 // false selects the 12-hour picker view; onTimeSet still receives the hour as 0 to
			 // 23.
			 try{	 return  new TimePickerDialog(this,
                         mTimeSetListener, mHour, mMinute, false);}
			 catch(Exception e){}
			 break;
			 }
			 return null;
		 }
		/**
		 * Replaces every non-overlapping occurrence, scanning from the end of the previous match.
		 * replaceStr must be non-empty: indexOf of an empty string returns startPos, so the loop
		 * would never advance. For example, replace("[A, B]", "[", "") copies "", resumes at 1,
		 * finds no further match, and appends "A, B]".
		 */
		public static String replace(final String sourceText,
                final String replaceStr, final String replacementStr) {
                final StringBuffer sb = new StringBuffer();
                int startPos = 0;
                final int replaceStrPos = sourceText.indexOf(replaceStr);
                final int replaceStringLength = replaceStr.length();
                int i = replaceStrPos;
 
                while (i != -1)
                {
                    sb.append(sourceText.substring(startPos, i));
                    sb.append(replacementStr);
                    startPos = i + replaceStringLength;
                    i = sourceText.indexOf(replaceStr, startPos);
                }
                // Appends the text after the last match, or the whole source if nothing matched.
                sb.append(sourceText.substring(startPos, sourceText.length()));
                return sb.toString();
        }
		private DatePickerDialog.OnDateSetListener mDateSetListener =
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, 
							int monthOfYear, int dayOfMonth) { 
						dYear = year;
						// The picker's month is 0-based: March arrives as 2 and is stored as 3.
						dMonth = monthOfYear + 1;
						dDay = dayOfMonth; 
						updateDisplay();  
					} 
				};
				
				private TimePickerDialog.OnTimeSetListener mTimeSetListener =
				        new TimePickerDialog.OnTimeSetListener() {
				            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				                tHour = hourOfDay;
				                tMinute = minute;
				                updateTimeDisplay();
				                }
				        };	

		/**
		 * Unpadded month/day/year, for example 3/5/2010.
		 */
		private void updateDisplay() {
			mDateDisplay.setText(  
					new StringBuilder().append(dMonth)
					.append("/")
					.append(dDay)
					.append("/")
					.append(dYear)
					.append(""));
		}		
		private void updateTimeDisplay() {
			// Hour and minute come from the picker, and seconds from the creation-time clock.
			mTimeDisplay.setText(new StringBuilder().append(pad(tHour)).append(":").append(pad(tMinute)).append(":").append(pad(msecond))
					
		            ); }		    	 
		    /**
		     * Single digits get a leading zero, so 7 becomes "07"; values of 10 and up are
		     * unchanged.
		     */
		    private static String pad(int c) {
		    	if (c >= 10)
		    	return String.valueOf(c);
		    	else
		    	return "0" + String.valueOf(c);
		    }
		    /**
		     * Countries and U.S. states share one list, and the selected text is sent unchanged to
		     * the web service. Element 0, "Select", is the spinner's initial placeholder, and the
		     * submit check compares the selection against it.
		     */
		    public String countryList[]={"Select", "Afghanistan", "Alabama - U.S.A.", "Alaska - U.S.A.", "Albania", "Algeria", "Andorra", "Angola",
			   "Anguilla", "Antigua-Barbuda", "Argentina", "Arizona - U.S.A.", "Arkansas - U.S.A.", "Armenia", "Australia",
			   "Austria", "Azerbaijan", "Bahamas", "Bahrain", "Bangladesh", "Barbados", "Belarus", "Belgium", "Belize", "Benin",
			   "Bermuda", "Bhutan", "Bolivia", "Bosnia-Herzegovina", "Botswana", "Brazil", "Brunei", "Bulgaria", "Burkina Faso",
			   "Burundi", "California - U.S.A.", "Cambodia", "Cameroon", "Canada", "Cape Verde", "Cayman Islands", 
			   "Central African Republic", "Chad", "Chile", "China", "Colombia", "Colorado - U.S.A.", "Comoros", "Congo", 
			   "Congo Democratic Republic", "Connecticut - U.S.A.", "Cook Islands", "Costa Rica", "Croatia", "Cuba", "Cyprus", 
			   "Czech Republic", "Delaware - U.S.A.", "Denmark", "Dist of Columbia - U.S.A.", "Djibouti", "Dominica", 
			   "Dominican Republic", "East Timor", "Ecuador", "Egypt", "El Salvador", "Equatorial Guinea", "Eritrea", "Estonia", 
			   "Ethiopia", "Faeroe Islands", "Falkland Islands", "Fiji", "Finland", "Florida - U.S.A.", "France", "French Guiana", 
			   "French Polynesia", "Gabon", "Gambia", "Georgia", "Georgia - U.S.A.", "Germany", "Ghana", "Gibraltar", "Greece", 
			   "Greenland", "Grenada", "Guadeloupe", "Guam", "Guatemala", "Guernsey", "Guinea", "Guinea-Bissau", "Guyana", 
			   "Haiti", "Hawaii - U.S.A.", "Honduras", "Hungary", "Iceland", "Idaho - U.S.A.", "Illinois - U.S.A.", "India", 
			   "Indiana - U.S.A.", "Indonesia", "Iowa - U.S.A.", "Iran", "Iraq", "Ireland", "Israel", "Italy", "Ivory Coast", 
			   "Jamaica", "Japan", "Jersey", "Jordan", "Kansas - U.S.A.", "Kazakhstan", "Kentucky - U.S.A.", "Kenya", 
			   "Kiribati", "Korea", "Kuwait", "Kyrgyzstan", "Laos", "Latvia", "Lebanon", "Lesotho", "Liberia", "Libya", 
			   "Liechtenstein", "Lithuania", "Louisiana - U.S.A.", "Luxembourg", "Macedonia", "Madagascar", "Maine - U.S.A.", 
			   "Malawi", "Malaysia", "Maldives", "Mali", "Malta", "Man", "Marshall Islands", "Martinique", "Maryland - U.S.A.", 
			   "Massachusetts - U.S.A.", "Mauritania", "Mauritius", "Mayotte", "Mexico", "Michigan - U.S.A.", "Micronesia", 
			   "Midway Islands", "Minnesota - U.S.A.", "Mississippi - U.S.A.", "Missouri - U.S.A.", "Moldova", "Monaco", 
			   "Mongolia", "Montana - U.S.A.", "Montserrat", "Morocco", "Mozambique", "Myanmar", "Namibia", "Nauru", 
			   "Nebraska - U.S.A.", "Nepal", "Netherlands", "Netherlands Antilles", "Nevada - U.S.A.", "New Caledonia", 
			   "New Hampshire - U.S.A.", "New Jersey - U.S.A.", "New Mexico - U.S.A.", "New York - U.S.A.", "New Zealand",
			   "Nicaragua", "Niger", "Nigeria", "Niue", "Norfolk Island", "North Carolina - U.S.A.", "North Dakota - U.S.A.", 
			   "Northern Mariana Islands", "Norway", "Ohio - U.S.A.", "Oklahoma - U.S.A.", "Oman", "Oregon - U.S.A.", "Pakistan", 
			   "Palau", "Panama", "Papua New Guinea", "Paraguay", "Pennsylvania - U.S.A.", "Peru", "Philippines", "Pitcairn", 
			   "Poland", "Portugal", "Puerto Rico", "Puerto Rico - U.S.A.", "Qatar", "Reunion", "Rhode Island - U.S.A.", 
			   "Romania", "Russia", "Rwanda", "Saint Helena", "Saint Kitts-Nevis", "Saint Lucia", "Saint Pierre and Miquelon", 
			   "Saint Vincent and Grenadines", "Samoa", "Samoa", "San Marino", "Sao Tome and Principe", "Saudi Arabia", "Senegal",
			   "Seychelles", "Sierra Leone", "Singapore", "Slovakia", "Slovenia", "Solomon Islands", "Somalia", "South Africa", 
			   "South Carolina - U.S.A.", "South Dakota - U.S.A.", "South Georgia", "Spain", "Sri Lanka", "Sudan", "Suriname", 
			   "Swaziland", "Sweden", "Switzerland", "Syria", "Taiwan", "Tajikistan", "Tanzania", "Tennessee - U.S.A.", 
			   "Texas - U.S.A.", "Thailand", "Togo", "Tokelau Islands", "Tonga", "Trinidad and Tobago", "Tunisia", "Turkey", 
			   "Turkmenistan", "Turks and Caicos", "Tuvalu", "U.S.A. - ALL STATES", "Uganda", "Ukraine", "United Arab Emirates", 
			   "United Kingdom", "Uruguay", "Utah - U.S.A.", "Uzbekistan", "Vanuatu", "Venezuela", "Vermont - U.S.A.", 
			   "Vietnam", "Virgin Islands", "Virginia - U.S.A.", "Wake Island", "Wallis and Futuna", "Washington - U.S.A.", 
			   "West Virginia - U.S.A.", "Wisconsin - U.S.A.", "Wyoming - U.S.A.", "Yemen", "Yugoslavia", "Zambia", "Zimbabwe"};
}
