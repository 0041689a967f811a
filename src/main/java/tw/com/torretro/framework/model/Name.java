/*
 * Holds one person's name as two surname parts and three given-name parts, each with its own
 * stroke count, and can be passed through an Android Parcel. Strings are set by the constructors,
 * updateName or clear. Stroke counts are set by the full constructor or updateStrokes. updateName
 * zeroes every count, so updateStrokes must come after it when both change. writeToParcel and the
 * private Parcel constructor handle the ten fields in one fixed order, and that order has to stay
 * the same in both.
 */
package tw.com.torretro.framework.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Name implements Parcelable {
	/**
	 * The five name parts may be null when a caller passes null; getDisplayName and toString then
	 * show the text "null" for that part.
	 */
	private String lastName1;
	private String lastName2;
	private String firstName1;
	private String firstName2;
	private String firstName3;
	
	/**
	 * Stroke counts for the matching name parts. They stay 0 until the full constructor or
	 * updateStrokes sets them.
	 */
	private int lastNameStrokes1;
	private int lastNameStrokes2;
	private int firstNameStrokes1;
	private int firstNameStrokes2;
	private int firstNameStrokes3;
	
	/**
	 * Sets only the strings, so all five stroke counts keep the int default of 0.
	 */
	public Name(String lastName1, String lastName2, String firstName1, 
			String firstName2, String firstName3) {
		this.lastName1 = lastName1;
		this.lastName2 = lastName2;
		this.firstName1 = firstName1;
		this.firstName2 = firstName2;
		this.firstName3 = firstName3;		
	}
	
	public Name(String lastName1, String lastName2, String firstName1, 
			String firstName2, String firstName3, 
			int lastNameStrokes1, int lastNameStrokes2, int firstNameStrokes1, 
			int firstNameStrokes2, int firstNameStrokes3) {
		this.lastName1 = lastName1;
		this.lastName2 = lastName2;
		this.firstName1 = firstName1;
		this.firstName2 = firstName2;
		this.firstName3 = firstName3;
		this.lastNameStrokes1 = lastNameStrokes1;
		this.lastNameStrokes2 = lastNameStrokes2;
		this.firstNameStrokes1 = firstNameStrokes1;
		this.firstNameStrokes2 = firstNameStrokes2;
		this.firstNameStrokes3 = firstNameStrokes3;
	}
	
	/**
	 * Replaces all five strings and then zeroes every stroke count, so counts from the old name
	 * can't remain attached to the new one. Call updateStrokes afterwards to set the new counts.
	 */
	public void updateName(String lastName1, String lastName2, String firstName1, 
			String firstName2, String firstName3) {
		this.lastName1 = lastName1;
		this.lastName2 = lastName2;
		this.firstName1 = firstName1;
		this.firstName2 = firstName2;
		this.firstName3 = firstName3;
		updateStrokes(0, 0, 0, 0, 0);
	}
	
	public void updateStrokes(int lastNameStrokes1, int lastNameStrokes2,
			int firstNameStrokes1, int firstNameStrokes2, int firstNameStrokes3) {
		this.lastNameStrokes1 = lastNameStrokes1;
		this.lastNameStrokes2 = lastNameStrokes2;
		this.firstNameStrokes1 = firstNameStrokes1;
		this.firstNameStrokes2 = firstNameStrokes2;
		this.firstNameStrokes3 = firstNameStrokes3;
	}
	
	/**
	 * Uses empty strings rather than null, so after clear getDisplayName returns "" instead of
	 * "nullnullnullnullnull".
	 */
	public void clear() {
		updateName("", "", "", "", "");
		updateStrokes(0, 0, 0, 0, 0);
	}
	
	/**
	 * Returns the parts in the order surname 1, surname 2, given 1, 2, 3 in a new array, so
	 * changing the array leaves the fields alone.
	 */
	public String[] getNameArray() {
		return new String[]{lastName1, lastName2, firstName1, firstName2, firstName3};
	}
	
	public String getLastName1() {
		return lastName1;
	}

	public String getLastName2() {
		return lastName2;
	}

	public String getFirstName1() {
		return firstName1;
	}

	public String getFirstName2() {
		return firstName2;
	}
	
	public String getFirstName3() {
		return firstName3;
	}

	public int getLastNameStrokes1() {
		return lastNameStrokes1;
	}

	public int getLastNameStrokes2() {
		return lastNameStrokes2;
	}

	public int getFirstNameStrokes1() {
		return firstNameStrokes1;
	}

	public int getFirstNameStrokes2() {
		return firstNameStrokes2;
	}
	
	public int getFirstNameStrokes3() {
		return firstNameStrokes3;
	}	
	
	/**
	 * Joins the parts with no separator, for example "A", "", "B", "C", "" gives "ABC".
	 * String.valueOf makes a null first part show as "null".
	 */
	public String getDisplayName() {
		return new StringBuilder(String.valueOf(lastName1)).append(lastName2).append(firstName1)
				.append(firstName2).append(firstName3).toString();
	}

	@Override
	public String toString() {
		return "Name [lastName1=" + lastName1 + ", lastName2=" + lastName2
				+ ", firstName1=" + firstName1 + ", firstName2=" + firstName2
				+ ", firstName3=" + firstName3 + ", lastNameStrokes1="
				+ lastNameStrokes1 + ", lastNameStrokes2=" + lastNameStrokes2
				+ ", firstNameStrokes1=" + firstNameStrokes1
				+ ", firstNameStrokes2=" + firstNameStrokes2
				+ ", firstNameStrokes3=" + firstNameStrokes3 + "]";
	}

	/**
	 * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
	 */
	@Override
	public int describeContents() 
	{		
		return 0;
	}

	/**
	 * Writes the five strings, then the five ints. Name(Parcel) reads them back in this exact
	 * order.
	 */
	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(lastName1);
		out.writeString(lastName2);
		out.writeString(firstName1);
		out.writeString(firstName2);
		out.writeString(firstName3);
		
		out.writeInt(lastNameStrokes1);
		out.writeInt(lastNameStrokes2);
		out.writeInt(firstNameStrokes1);
		out.writeInt(firstNameStrokes2);
		out.writeInt(firstNameStrokes3);
		
	}
	
	/**
	 * Android finds this field by the name CREATOR when it rebuilds a Name from a Parcel.
	 */
	public static final Parcelable.Creator<Name> CREATOR = new Parcelable.Creator<Name>() {  
        public Name createFromParcel(Parcel in) {  
            return new Name(in);  
        }  
  
        public Name[] newArray(int size) {  
            return new Name[size];  
        }  
	};  
	
	/**
	 * Must read in the same order writeToParcel writes; reading out of order would put values into
	 * the wrong parts.
	 */
	private Name(Parcel in) {
		lastName1 = in.readString();
		lastName2 = in.readString();
		firstName1 = in.readString();
		firstName2 = in.readString();
		firstName3 = in.readString();
		
		lastNameStrokes1 = in.readInt();
		lastNameStrokes2 = in.readInt();
		firstNameStrokes1 = in.readInt();
		firstNameStrokes2 = in.readInt();
		firstNameStrokes3 = in.readInt();
	}

}
