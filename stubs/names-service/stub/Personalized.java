// Plain stand-in for the astrology service behind the names service's Personalized method: the
// starting syllable of a baby's name from the Moon's nakshatra pada at birth.
package stub;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

class Personalized {

	/** The syllables of the 27 nakshatras' 4 padas, from Ashwini on. */
	static final String[] SYLLABLES = { "Chu", "Che", "Cho", "La", "Li", "Lu", "Le", "Lo", "A", "I", "U", "E",
			"O", "Va", "Vi", "Vu", "Ve", "Vo", "Ka", "Ki", "Ku", "Gha", "Ng", "Chha", "Ke", "Ko", "Ha", "Hi",
			"Hu", "He", "Ho", "Da", "Di", "Du", "De", "Do", "Ma", "Mi", "Mu", "Me", "Mo", "Ta", "Ti", "Tu",
			"Te", "To", "Pa", "Pi", "Pu", "Sha", "Na", "Tha", "Pe", "Po", "Ra", "Ri", "Ru", "Re", "Ro", "Ta",
			"Ti", "Tu", "Te", "To", "Na", "Ni", "Nu", "Ne", "No", "Ya", "Yi", "Yu", "Ye", "Yo", "Bha", "Bhi",
			"Bhu", "Dha", "Pha", "Dha", "Bhe", "Bho", "Ja", "Ji", "Ju", "Je", "Jo", "Gha", "Ga", "Gi", "Gu",
			"Ge", "Go", "Sa", "Si", "Su", "Se", "So", "Da", "Di", "Du", "Tha", "Jha", "Na", "De", "Do", "Cha",
			"Chi" };

	/** The syllable for a birth at the given time, taken as UTC. */
	static String syllable(int year, int month, int day, int hour, int min, int sec) {
		// Julian centuries from J2000.0, 2000-01-01 12:00
		double t = (LocalDateTime.of(year, month, day, hour, min, sec).toEpochSecond(ZoneOffset.UTC) - 946728000L)
				/ 86400.0 / 36525;
		double meanLongitude = 218.3164477 + 481267.88123421 * t;
		double elongation = Math.toRadians(297.8501921 + 445267.1114034 * t);
		double sunAnomaly = Math.toRadians(357.5291092 + 35999.0502909 * t);
		double moonAnomaly = Math.toRadians(134.9633964 + 477198.8675055 * t);
		double latitudeArgument = Math.toRadians(93.2720950 + 483202.0175233 * t);
		// the largest periodic terms of the Moon's longitude, in degrees
		double tropical = meanLongitude + 6.289 * Math.sin(moonAnomaly)
				+ 1.274 * Math.sin(2 * elongation - moonAnomaly) + 0.658 * Math.sin(2 * elongation)
				+ 0.214 * Math.sin(2 * moonAnomaly) - 0.186 * Math.sin(sunAnomaly)
				- 0.114 * Math.sin(2 * latitudeArgument);
		// Lahiri ayanamsa: 23.853 degrees at J2000, growing 50.29 seconds of arc a year
		double ayanamsa = 23.853 + 50.29 / 3600 * 100 * t;
		double sidereal = ((tropical - ayanamsa) % 360 + 360) % 360;
		// each pada spans 360 / 108 degrees
		return SYLLABLES[(int) (sidereal / (360.0 / 108))];
	}
}
