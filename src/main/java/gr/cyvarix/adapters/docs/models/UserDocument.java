/*
 * Wraps an optional Document with the extra state tracked for it: a full name, a date of birth,
 * the allowed document types, and flags for editable, listing, successful input, by-scan and
 * edited. It is Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order, so a new field has to be added to both
 * at the same position. Setters are synchronized on the instance.
 */
package gr.cyvarix.adapters.docs.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.brivelix.models.user.enums.DocumentType;

import gr.cyvarix.models.user.Document;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserDocument implements Parcelable {

	private String fullName;
	private Date dateOfBirth;
	private boolean editable = false;
	private boolean isListing = false;
	private boolean successfulInput = false;
	private boolean byScan = false;
	// flag that marks whether a doc has been editted
	private boolean editted = false;
	private List<DocumentType> allowedTypes = null;
	private Document document = null;


	/**
	 * Starts with every reference null and every flag false.
	 */
	public UserDocument() {
		this.fullName = null;
		this.dateOfBirth = null;
		this.document = null;
		this.allowedTypes = null;
	}

	/**
	 * Runs the empty constructor first, so all flags start false and only the document is set.
	 */
	public UserDocument(@NonNull Document doc) {
		this();
		this.document = doc;
	}

	public String getFullName() {
		return fullName;
	}

	public synchronized void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public synchronized void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public boolean isEditable() {
		return editable;
	}

	public synchronized void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isSuccessfulInput() {
		return successfulInput;
	}

	public synchronized void setSuccessfulInput(boolean successfulInput) {
		this.successfulInput = successfulInput;
	}

	public boolean isListing() {
		return isListing;
	}

	public synchronized void setListing(boolean listing) {
		isListing = listing;
	}

	public List<DocumentType> getAllowedTypes() {
		return allowedTypes;
	}

	public synchronized void setAllowedTypes(
			List<DocumentType> allowedTypes) {
		this.allowedTypes = allowedTypes;
	}

	public Document getDocument() {
		return document;
	}

	public synchronized void setDocument(Document document) {
		this.document = document;
	}

	public boolean isByScan() {
		return byScan;
	}

	public synchronized void setByScan(boolean byScan) {
		this.byScan = byScan;
	}

	public boolean isEditted() {
		return editted;
	}

	public synchronized void setEditted(boolean editted) {
		this.editted = editted;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(fullName);
		// Writes the date as epoch milliseconds, using -1 to mark a missing date.
		parcel.writeLong(dateOfBirth != null ? dateOfBirth.getTime() : -1);
		parcel.writeByte((byte) (editable ? 1 : 0));
		parcel.writeByte((byte) (isListing ? 1 : 0));
		parcel.writeByte((byte) (successfulInput ? 1 : 0));
		parcel.writeList(allowedTypes);
		// The document goes through Java serialization, so unparceling yields a new Document
		// instance rather than the same object.
		parcel.writeSerializable(document);
		parcel.writeByte((byte)(byScan ? 1 : 0));
		parcel.writeByte((byte)(editted ? 1 : 0));
	}

	protected UserDocument(Parcel in) {
		this.fullName = in.readString();
		long tmpDateOfBirth = in.readLong();
		// Turns the -1 marker back into null; any other value becomes a Date with those
		// milliseconds.
		this.dateOfBirth = tmpDateOfBirth == -1 ? null : new Date(tmpDateOfBirth);
		this.editable = in.readByte() != 0;
		this.isListing = in.readByte() != 0;
		this.successfulInput = in.readByte() != 0;
		// The list is created before reading, so after unparceling allowedTypes is never null,
		// even if it was null when written.
		this.allowedTypes = new ArrayList<>();
		in.readList(this.allowedTypes, DocumentType.class.getClassLoader());
		this.document = (Document) in.readSerializable();
		this.byScan = in.readByte() != 0;
		this.editted = in.readByte() != 0;
	}

	public static final Parcelable.Creator<UserDocument> CREATOR = new Parcelable.Creator<UserDocument>() {
		@Override
		public UserDocument createFromParcel(Parcel source) {
			return new UserDocument(source);
		}

		@Override
		public UserDocument[] newArray(int size) {
			return new UserDocument[size];
		}
	};
}
