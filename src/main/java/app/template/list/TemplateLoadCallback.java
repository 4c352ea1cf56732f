/*
 * Receives the result of the template list request as a String and updates the activity's screen
 * to match. A response whose HTTP reason phrase is "Ok", ignoring case, shows the list and passes
 * the body to FoToSelectTemplate.parseTemplates. Any other phrase, and any network failure,
 * dismisses the loading dialog and shows the offline layout in place of the list.
 */
package app.template.list;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemplateLoadCallback implements Callback<String> {

    public final FoToSelectTemplate activity;

    public TemplateLoadCallback(FoToSelectTemplate activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The test uses the status message text, not the status code, so a successful response
        // with a different or empty reason phrase takes the else branch.
        if (response.raw().message().equalsIgnoreCase("Ok")) {
            activity.noNetLayout.setVisibility(View.GONE);
            activity.templateRecycler.setVisibility(View.VISIBLE);
            try {
                // A body that is not the JSON list is handled as a failed call.
                FoToSelectTemplate.parseTemplates(activity, response.body());
            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(call, e);
            }
        } else {
            // This path shows no toast, unlike onFailure.
            activity.loadingDialog.dismiss();
            activity.noNetLayout.setVisibility(View.VISIBLE);
            activity.templateRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Retrofit calls this method, and so does onResponse when parsing fails, so each step here
        // must be valid after a response as well as after a network error.
        activity.loadingDialog.dismiss();
        activity.noNetLayout.setVisibility(View.VISIBLE);
        activity.templateRecycler.setVisibility(View.GONE);
        Log.e("response", "Throwable :: " + t.getMessage());
        Toast.makeText(activity, " Data load fail", Toast.LENGTH_SHORT).show();
    }
}
