/*
 * Holds the basic settings of one layer and carries them through Android Parcels. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. That order differs
 * from the declaration order, since fontFamily comes after alignment. LayerInfo extends both
 * methods and depends on this order staying fixed.
 */
package app.template.edit;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseLayerInfo implements Parcelable {
    public String label;
    public String imagePath;
    public String colorHex;
    public String fontFamily;
    public boolean locked = false;
    public int alignment = 0;
    public String shadowColor;
    public long modifiedTime;

    public BaseLayerInfo() {
    }

    public BaseLayerInfo(Parcel in) {
        label = in.readString();
        imagePath = in.readString();
        colorHex = in.readString();
        // The flag travels as a one-element boolean array
        boolean[] lockedValues = new boolean[1];
        in.readBooleanArray(lockedValues);
        locked = lockedValues[0];
        alignment = in.readInt();
        fontFamily = in.readString();
        shadowColor = in.readString();
        modifiedTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read at the same position in the Parcel
        // constructor; otherwise every field after it is read wrongly.
        dest.writeString(label);
        dest.writeString(imagePath);
        dest.writeString(colorHex);
        dest.writeBooleanArray(new boolean[]{locked});
        dest.writeInt(alignment);
        dest.writeString(fontFamily);
        dest.writeString(shadowColor);
        dest.writeLong(modifiedTime);
    }

    /**
     * Rebuilds an instance through the Parcel constructor; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<BaseLayerInfo> CREATOR = new Creator<BaseLayerInfo>() {
        @Override
        public BaseLayerInfo createFromParcel(Parcel in) {
            return new BaseLayerInfo(in);
        }

        @Override
        public BaseLayerInfo[] newArray(int size) {
            return new BaseLayerInfo[size];
        }
    };
}
