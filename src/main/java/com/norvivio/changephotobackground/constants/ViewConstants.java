/*
 * Holds fixed int arrays and small int constants in static fields, for other code to read.
 */
package com.norvivio.changephotobackground.constants;

public final class ViewConstants {

	/**
	 * final fixes only the array reference, so code that reads these arrays could still change
	 * their elements. Their lengths are 3, 3, 16, 4 and 11.
	 */
	public final static int[] mSize = { 2130771999, 2130772000,
			2130772001 };
	public final static int[] mImageRatio = { 2130772022,
			2130772023, 2130772024 };
	public final static int[] mCameraType = { 2130772025, 2130772026,
			2130772027, 2130772028, 2130772029,
			2130772030, 2130772031, 2130772032,
			2130772033, 2130772034, 2130772035,
			2130772036, 2130772037,
			2130772038, 2130772039, 2130772040 };
	public final static int[] mAppStyle = { 2130772196, 2130772197,
			2130772198, 2130772199 };
	public final static int[] mBtnType = { 2130772200, 2130772201,
			2130772202, 2130772203, 2130772204, 2130772205,
			2130772206, 2130772207, 2130772208, 2130772209,
			2130772210};

	/**
	 * VIEW_SIX jumps from 2 to 6, so these values are not a continuous range.
	 */
	public final static int VIEW_ZERO = 0;
	public final static int VIEW_ONE = 1;
	public final static int VIEW_TWO = 2;
	public final static int VIEW_SIX =6;

}
