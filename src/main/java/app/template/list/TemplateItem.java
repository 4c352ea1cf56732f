package app.template.list;

/**
 * One template of the online list. Paths are relative to the templates server; type is "free" or
 * "premium"; downloaded and downloading drive the row's label and progress view.
 */
public class TemplateItem {
    public int imageCount;
    public String trayPath;
    public String thumbnail;
    public String maskPath;
    public String type;
    public boolean downloaded;
    public boolean downloading;

    public TemplateItem(int imageCount, String trayPath, String thumbnail, String maskPath, String type,
                        boolean downloaded, boolean downloading) {
        this.imageCount = imageCount;
        this.trayPath = trayPath;
        this.thumbnail = thumbnail;
        this.maskPath = maskPath;
        this.type = type;
        this.downloaded = downloaded;
        this.downloading = downloading;
    }
}
