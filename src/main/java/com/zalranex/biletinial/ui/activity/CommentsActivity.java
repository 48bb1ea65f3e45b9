/*
 * Shows the comments for one film and lets a logged-in user post a rated comment. onCreate reads
 * the film id from the intent extras and calls loadComments, which either fills a RecyclerView or
 * reveals an empty-state area. The add button shows a login popup or opens the bottom sheet built
 * by clearActivityReference. That sheet validates the rating and text, then calls submitComment,
 * which posts them and shows the server's message in a dialog. Both network calls show progressHud
 * before enqueueing and dismiss it first in each callback, before any other work.
 */
package com.zalranex.biletinial.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.ReviewAdapter;
import com.zalranex.binding.ActivityCommentsBinding;
import com.zalranex.model.ReviewResponse;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.PopupDialogs;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsActivity extends BaseActivity<ActivityCommentsBinding> {

    // Fields

    private int filmId;

    // Private Methods

    private void submitComment(int FilmId, float rate, String comment) {

        progressHud.show();

        ApiClient.getAuthorizedClient(this).create(ApiService.class).addComment(FilmId, rate, comment).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                // isFinishing is checked only after the hud is dismissed, so the hud is never left
                // showing, yet no dialog is built on an activity that is going away.
                try {
                    if (isFinishing()) {
                        return;
                    }
                    // Anything other than 200 from response.code() is ignored without feedback to the
                    // user.
                    if (response.code() == 200) {
                        JSONObject obj = new JSONObject(response.body().toString());
                        Boolean success = obj.getBoolean("Success");
                        String message = obj.getString("Message");
                        // The message dialog is shown whatever "Success" holds; the server's text
                        // is the only feedback the user gets.
                        new AlertDialog.Builder(CommentsActivity.this)
                                .setMessage(message)
                                .setPositiveButton(R.string.tamam, (dialog, which) -> dialog.dismiss())
                                .setCancelable(true)
                                .show();
                        if (success) {
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // On a network failure the hud is dismissed and nothing else is shown to the user.
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }
        }));
    }

    /**
     * Fetches the film's comments and maps the whole body onto ReviewResponse with Gson. A
     * non-empty list shows the RecyclerView and hides noCommentArea, an empty one does the
     * reverse, and a null result leaves both views as they were. Each successful load builds a
     * fresh adapter and layout manager.
     */
    private void loadComments(int FilmId) {
        progressHud.show();

        ApiClient.getAuthorizedClient(this).create(ApiService.class).getFilmComments(FilmId).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject obj = new JSONObject(response.body().toString());
                        ReviewResponse p = new Gson().fromJson(obj.toString(), new TypeToken<ReviewResponse>() {
                        }.getType());

                        if (p != null) {
                            if (p.getComments().size() > 0) {
                                binding.recComments.setVisibility(View.VISIBLE);
                                binding.noCommentArea.setVisibility(View.GONE);
                                ReviewAdapter reviewAdapter = new ReviewAdapter(CommentsActivity.this, p.getComments());
                                binding.recComments.setLayoutManager(new LinearLayoutManager(CommentsActivity.this, RecyclerView.VERTICAL, false));
                                binding.recComments.setAdapter(reviewAdapter);
                            } else {
                                binding.noCommentArea.setVisibility(View.VISIBLE);
                                binding.recComments.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }
        }));
    }

    // Override Methods
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request code 1 comes back with RESULT_OK, the comment sheet is
        // opened through clearActivityReference.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                clearActivityReference();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle b = getIntent().getExtras();
        // Without extras neither filmId nor the comment list is loaded.
        if (b != null) {
            filmId = b.getInt("filmId");
            loadComments(filmId);
        }

        binding.close.setOnClickListener(view -> finish());

        binding.btnAddComment.setOnClickListener(view -> {
            // AppState.loggedIn decides the branch: logged-out users get an info popup that is
            // handed a LoginRedirectListener, and logged-in users get the comment sheet directly.
            if (!AppState.loggedIn) {
                PopupDialogs.showInfoPopup(CommentsActivity.this, "Yorum ekleyebilmek için önce giriş yapmalısınız. Giriş yapmak ister misiniz?", new LoginRedirectListener(CommentsActivity.this));
            } else {
                clearActivityReference();
            }
        });

    }


    // Methods

    public void clearActivityReference() {
        // Builds a new bottom sheet from popup_comment_bottom on every call and wires its OK
        // button; the button, text field and rating bar are all looked up inside that sheet's
        // layout.
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.popup_comment_bottom);
        Button btnOk = mBottomSheetDialog.findViewById(R.id.btnOk);
        EditText editComment = mBottomSheetDialog.findViewById(R.id.editComment);
        RatingBar commentRating = mBottomSheetDialog.findViewById(R.id.commentRating);


        btnOk.setOnClickListener(view -> {
            if (commentRating != null) {
                // A zero rating is rejected before the text check, so an unrated, empty form shows
                // only the rating toast; the check is skipped when the layout has no rating bar.
                if (commentRating.getRating() == 0) {
                    Toast.makeText(CommentsActivity.this, "En az 1 puan verebilirsiniz!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // TextUtils.isEmpty only catches a zero-length string, so a comment of a single space
            // passes and is sent.
            if (TextUtils.isEmpty(editComment.getText().toString())) {
                Toast.makeText(CommentsActivity.this, "Yorum alanını boş geçemezsiniz! ", Toast.LENGTH_SHORT).show();
                return;
            }

            // The sheet is dismissed right after the request is enqueued, so the reply reaches the
            // user through submitComment's dialog rather than the sheet.
            submitComment(filmId, commentRating.getRating(), editComment.getText().toString());
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.show();

    }

}
