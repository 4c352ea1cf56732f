/*
 * Holds the template activity and its item list so that click and ad callbacks can reach both; the
 * positions those callbacks carry index into this list.
 */
package app.template.list;

import java.util.List;

import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

public class TemplateClickHandler implements TemplateAdapter.OnTemplateClickListener {

    public final FoToSelectTemplate activity;
    public final List<TemplateItem> items;

    public TemplateClickHandler(FoToSelectTemplate activity, List<TemplateItem> items) {
        this.activity = activity;
        this.items = items;
    }

}
