/*
 * Extends BaseLayerInfo with a timestamp, name, category and preview, which are appended to the
 * Parcel after the base fields. The Parcel constructor calls super first, then reads the four new
 * fields in the same order writeToParcel writes them.
 */
package app.template.edit;

import android.os.Parcel;
import android.os.Parcelable;

public class LayerInfo extends BaseLayerInfo {
    public long timestamp;
    public String category;
    public String preview;
    public String name;

    public LayerInfo() {
    }

    public LayerInfo(Parcel in) {
        super(in);
        timestamp = in.readLong();
        name = in.readString();
        category = in.readString();
        preview = in.readString();
    }

    /**
     * A separate creator is needed so that unparcelling builds a LayerInfo, through the Parcel
     * constructor, rather than a BaseLayerInfo.
     */
    public static final Parcelable.Creator<LayerInfo> CREATOR = new Parcelable.Creator<LayerInfo>() {
        @Override
        public LayerInfo createFromParcel(Parcel in) {
            return new LayerInfo(in);
        }

        @Override
        public LayerInfo[] newArray(int size) {
            return new LayerInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first, because the constructor's super(in) reads them
        // first.
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(preview);
    }
}
