/*
 * A Parcelable card value. Model, second line and photo are fixed at construction; description,
 * category and tel are set afterwards through setters. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them: three strings, the description, category as an int,
 * then tel. Changing one method without the other would shift every later field.
 */
package com.elvevia.mexikxtudio.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card of the favourites and trailer lists: its name (model), a second line, its picture, and
 * the description that its callers use as the link it opens.
 */
public class Nove implements Parcelable {

    private final String model;
    private final String secondLine;
    private final String photo;
    private String description;
    /**
     * Only written through setters and carried through the parcel.
     */
    private int category;
    private String tel;

    public Nove(String model, String secondLine, String photo) {
        this.model = model;
        this.secondLine = secondLine;
        this.photo = photo;
    }

    /**
     * The reads must match writeToParcel one for one, including the single int between the last
     * two strings.
     */
    protected Nove(Parcel in) {
        model = in.readString();
        secondLine = in.readString();
        photo = in.readString();
        description = in.readString();
        category = in.readInt();
        tel = in.readString();
    }

    public static final Creator<Nove> CREATOR = new Creator<Nove>() {
        @Override
        public Nove createFromParcel(Parcel in) {
            return new Nove(in);
        }

        @Override
        public Nove[] newArray(int size) {
            return new Nove[size];
        }
    };

    public String getModel() {
        return model;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(secondLine);
        dest.writeString(photo);
        dest.writeString(description);
        dest.writeInt(category);
        dest.writeString(tel);
    }
}
