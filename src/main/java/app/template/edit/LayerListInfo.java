package app.template.edit;

import java.util.ArrayList;
import java.util.List;

import app.template.photo.PhotoItem;

public class LayerListInfo extends LayerInfo {
    /**
     * Starts as an empty list and is not written by the inherited parcel methods.
     */
    public List<PhotoItem> layers = new ArrayList();
    /** The template's background image file, drawn under the photo cells. */
    public String backgroundPath;
}
