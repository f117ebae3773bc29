/*
 * Converts between packed sRGB colors and CAM16-style appearance values under
 * ViewingConditions.DEFAULT, and back to a color under any given conditions. fromInt runs the
 * forward path: linearized channels, XYZ, cone responses, adaptation, compression, then opponent
 * axes, from which hue, lightness and chroma are derived. fromJch skips the color math and derives
 * the same outputs straight from lightness, chroma and hue. toArgb runs the same steps in reverse
 * using the stored hue, chroma and lightness, so values made by either factory can be turned back
 * into a color.
 */
package unnamed;

import android.graphics.Color;

public class Cam16
{
	/**
	 * Degrees; fromInt keeps it in [0, 360), while fromJch stores whatever hue it is given.
	 */
	public final float hue;
	public final float chroma;
	public final float lightness;
	/**
	 * Set by both factories to 1.7J / (0.007J + 1); for lightness 50 this is 85 / 1.35, about
	 * 62.96.
	 */
	public final float jstar;
	
	/**
	 * Both axes hold the log-scaled colorfulness projected onto the hue angle, as cosine (this
	 * field) and sine (yellowBlueAxis).
	 */
	public final float redGreenAxis;
	public final float yellowBlueAxis;
	
	/**
	 * Only six of the nine arguments are stored in fields.
	 */
	public Cam16(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation, float jstar, float redGreenAxis, float yellowBlueAxis) {
		this.hue = hue;
		this.chroma = chroma;
		this.lightness = lightness;
		this.jstar = jstar;
		this.redGreenAxis = redGreenAxis;
		this.yellowBlueAxis = yellowBlueAxis;
	}
	
	/**
	 * Takes the red, green and blue channels of a packed color and applies each conversion matrix
	 * as row-by-column dot products.
	 */
	public static Cam16 fromInt(int col) {
		ViewingConditions temp = ViewingConditions.DEFAULT;
		float linearRed = CamMath.linearize(Color.red(col));
		float linearGreen = CamMath.linearize(Color.green(col));
		float linearBlue = CamMath.linearize(Color.blue(col));
		
		// linear sRGB to XYZ
		float[][] toXyz = CamMath.SRGB_TO_XYZ;
		float x = toXyz[0][0] * linearRed + toXyz[0][1] * linearGreen + toXyz[0][2] * linearBlue;
		float y = toXyz[1][0] * linearRed + toXyz[1][1] * linearGreen + toXyz[1][2] * linearBlue;
		float z = toXyz[2][0] * linearRed + toXyz[2][1] * linearGreen + toXyz[2][2] * linearBlue;
		float[] xyz = new float[] { x, y, z };
		
		// XYZ to cone responses
		float[][] coneR = CamMath.XYZ_TO_CAM16RGB;
		float r = xyz[0] * coneR[0][0] + xyz[1] * coneR[0][1] + xyz[2] * coneR[0][2];
		float g = xyz[0] * coneR[1][0] + xyz[1] * coneR[1][1] + xyz[2] * coneR[1][2];
		float b = xyz[0] * coneR[2][0] + xyz[1] * coneR[2][1] + xyz[2] * coneR[2][2];
		
		// chromatic adaptation
		float[] rgbD = temp.rgbD;
		float rD = rgbD[0] * r;
		float gD = rgbD[1] * g;
		float bD = rgbD[2] * b;
		
		// nonlinear response compression
		float rAF = (float) Math.pow(Math.abs(rD) * temp.fl / 100.0, 0.42);
		float gAF = (float) Math.pow(Math.abs(gD) * temp.fl / 100.0, 0.42);
		float bAF = (float) Math.pow(Math.abs(bD) * temp.fl / 100.0, 0.42);
		float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
		float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
		float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
		
		// opponent color dimensions
		double bAD = bA;
		// a and b1 are the opponent axes used for hue and chroma; u feeds the chroma denominator
		// and p2 is the achromatic signal used for lightness.
		float a = (float) (gA * -12.0 + rA * 11.0 + bAD) / 11.0F;
		float b1 = (float) (rA + gA - bAD * 2.0) / 9.0F;
		float gA20 = gA * 20.0F;
		float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
		float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
		
		// atan2 returns degrees in (-180, 180], so a negative result is wrapped, for example -90
		// becomes 270.
		float hue = (float) Math.atan2(b1, a) * 180.0F / 3.1415927F;
		if (hue < 0.0F) {
			hue += 360.0F;
		} else if (hue >= 360.0F) {
			hue -= 360.0F;
		}
		float hueRadians = 3.1415927F * hue / 180.0F;
		
		// p2 is scaled by nbb and divided by the white response aw, then raised to c*z;
		// multiplying by 100 puts lightness on a 0..100 scale.
		float lightness = (float) Math.pow(p2 * temp.nbb / temp.aw, temp.c * temp.z) * 100.0F;
		float q = 4.0F / temp.c * (float) Math.sqrt(lightness / 100.0F);
		float brightness = (temp.aw + 4.0F) * q * temp.flRoot;
		// Adding 360 to hues below 20.14 shifts the angle by a full turn, so the cosine is the
		// same as the plain-hue form that toArgb uses.
		float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
				* 0.25F * 3846.1538F * temp.nc * temp.ncb * (float) Math.sqrt(b1 * b1 + a * a) / (u + 0.305F);
		float alpha = (float) Math.pow(1.64 - Math.pow(0.29, temp.n), 0.73) * (float) Math.pow(t, 0.9);
		float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
		float colorfulness = chroma * temp.flRoot;
		float saturation = (float) Math.sqrt(alpha * temp.c / (temp.aw + 4.0F)) * 50.0F;
		
		// UCS coordinates
		float mstar = (float) Math.log(0.0228F * colorfulness + 1.0F) * 43.85965F;
		double hueRad = hueRadians;
		float astar = mstar * (float) Math.cos(hueRad);
		float bstar = mstar * (float) Math.sin(hueRad);
		return new Cam16(hue, chroma, lightness, brightness, colorfulness, saturation, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
	}
	
	/**
	 * Builds an instance without any color conversion; brightness, colorfulness, saturation and
	 * the axes all follow from the given lightness and chroma.
	 */
	public static Cam16 fromJch(float lightness, float chroma, float hue) {
		ViewingConditions temp = ViewingConditions.DEFAULT;
		float qScale = 4.0F / temp.c;
		double lightnessRatio = lightness / 100.0;
		float q = qScale * (float) Math.sqrt(lightnessRatio);
		float qAw = (temp.aw + 4.0F) * q;
		float flRoot = temp.flRoot;
		float colorfulness = chroma * flRoot;
		// At lightness 0 this divides by sqrt(0), so saturation comes out as Infinity or NaN.
		float saturation = (float) Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * temp.c / (temp.aw + 4.0F)) * 50.0F;
		float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
		double hueRadians = 3.1415927F * hue / 180.0F;
		float astar = mstar * (float) Math.cos(hueRadians);
		float bstar = mstar * (float) Math.sin(hueRadians);
		return new Cam16(hue, chroma, lightness, qAw * flRoot, colorfulness, saturation, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
	}
	
	/**
	 * Inverts fromInt: recovers the opponent axes from hue, chroma and lightness, then undoes
	 * compression, adaptation and the cone matrix.
	 */
	public int toArgb(ViewingConditions temp) {
		float chroma = this.chroma;
		double lightnessD;
		float alpha;
		// Zero chroma or zero lightness forces alpha to 0, which avoids dividing by sqrt(0); with
		// t = 0 the gamma below is 0 and the result is a neutral gray.
		if (chroma != 0.0 && (lightnessD = lightness) != 0.0) {
			alpha = chroma / (float) Math.sqrt(lightnessD / 100.0);
		} else {
			alpha = 0.0F;
		}
		// The exponent 1.111... equals 1/0.9 and undoes the pow(t, 0.9) step in fromInt.
		float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, temp.n), 0.73), 1.1111111111111112);
		double hueRadians = hue * 3.1415927F / 180.0F;
		float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
		// Undoes the lightness formula: J/100 raised to 1/(c*z), times aw, gives the achromatic
		// response.
		float ac = temp.aw * (float) Math.pow(lightness / 100.0, 1.0 / temp.c / temp.z);
		float p1 = eHue * 3846.1538F * temp.nc * temp.ncb;
		float p2 = ac / temp.nbb;
		float hSin = (float) Math.sin(hueRadians);
		float hCos = (float) Math.cos(hueRadians);
		// Solves for the length of the (a, b) vector at the given hue so that the forward chroma
		// formula gives back t.
		float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
		float a = hCos * gamma;
		float b = gamma * hSin;
		
		// back to compressed cone responses
		float p2Scaled = p2 * 460.0F;
		// These combinations turn p2, a and b back into the three compressed cone responses.
		float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
		float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
		float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
		
		// undo the nonlinear compression
		float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
		float rSign = Math.signum(rA);
		float rC = 100.0F / temp.fl * rSign * (float) Math.pow(rCBase, 2.380952380952381);
		float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
		float gSign = Math.signum(gA);
		float gC = 100.0F / temp.fl * gSign * (float) Math.pow(gCBase, 2.380952380952381);
		float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
		float bSign = Math.signum(bA);
		float bC = 100.0F / temp.fl * bSign * (float) Math.pow(bCBase, 2.380952380952381);
		
		// undo the chromatic adaptation
		float[] rgbD = temp.rgbD;
		// Dividing by the same rgbD factors that fromInt multiplied by undoes the chromatic
		// adaptation.
		float rF = rC / rgbD[0];
		float gF = gC / rgbD[1];
		float bF = bC / rgbD[2];
		
		float[][] toXyz = CamMath.CAM16RGB_TO_XYZ;
		float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
		float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
		float z = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;
		
		return ColorConversions.xyzToColor(x, y, z);
	}
}
