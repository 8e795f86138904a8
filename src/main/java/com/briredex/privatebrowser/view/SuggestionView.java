/*
 * A search-input panel that, as the user types, first looks up matching browsing history in the
 * Room database and then fetches online suggestions over HTTP, showing both in one list. Each
 * keystroke cancels pending work by clearing the disposables and the handler's queue, then
 * schedules a history lookup 100 ms later. When the history result arrives it schedules the
 * network lookup another 100 ms later, so the two stages always run in that order. Picking a row,
 * pressing Enter or tapping search goes through submitQuery, which hides the panel and hands the
 * trimmed text to the SuggestionCallBack.
 */
package com.briredex.privatebrowser.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.briredex.privatebrowser.R;
import com.briredex.privatebrowser.roomdata.AppDataRoom;
import com.briredex.privatebrowser.roomdata.HistoryEntity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import pribrowser.ChannelConfig;
import pribrowser.HttpClientManager;
import pribrowser.RecyclerItemClickListener;
import pribrowser.SuggestionAdapter;
import pribrowser.SuggestionViewBinding;
import pribrowser.StringDecoder;

public class SuggestionView extends ConstraintLayout {
    /**
     * Message codes for the two debounce stages; their messages carry the query string in obj.
     */
    public static final int MSG_SUGGEST = 10;
    public static final int MSG_HISTORY = 11;
    /**
     * Each stage waits this long, so a steady keystroke reaches the network about 200 ms after the
     * last change.
     */
    public static final int DELAY_MILLIS = 100;
    public SuggestionViewBinding binding;
    public SuggestionAdapter suggestionAdapter;
    public CompositeDisposable disposables = new CompositeDisposable();
    public SuggestionCallBack callBack;
    public ToggleListener toggleListener;
    /**
     * Both lists are handed to the adapter in init and are only changed in place by clear/addAll,
     * followed by notifyDataSetChanged.
     */
    public List<String> suggestions = new ArrayList<>();
    public List<HistoryEntity> histories = new ArrayList<>();
    public boolean darkMode;
    // Debounces typing: history is queried first, then the online suggestions.
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Removing any queued message of the same kind keeps only the one being handled, so a
            // stale duplicate cannot run the same stage twice.
            if (msg.what == MSG_SUGGEST) {
                handler.removeMessages(MSG_SUGGEST);
                String query = (String) msg.obj;
                loadSuggestions(query);
            } else if (msg.what == MSG_HISTORY) {
                handler.removeMessages(MSG_HISTORY);
                String query = (String) msg.obj;
                queryHistory(query);
            }
        }
    };


    /**
     * Inflates the binding attached to this layout before init, since init wires listeners on the
     * bound views.
     */
    public SuggestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = SuggestionViewBinding.inflate(inflater, this, true);
        init();
    }

    /**
     * OkHttp's enqueue runs the callback on its own thread, so the emitter is fed from there
     * rather than from the io scheduler; if the subscription was disposed meanwhile, RxJava drops
     * these emissions.
     */
    private void requestSuggestions(String query, ObservableEmitter emitter) throws Exception {
        // The query is URL-encoded as UTF-8 so spaces and symbols survive as one parameter value.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(query, "UTF-8");
        HttpClientManager.getInstance().getClient()
                .newCall(new Request.Builder()
                .url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                emitter.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    String body = response.body().string();
                    List<String> list = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(body);
                    // The suggestions are the second element of the response array.
                    JSONArray suggestionArray = (JSONArray) jsonArray.get(1);
                    // Each entry is cast to String; a non-string entry throws, and the catch below
                    // turns it into onError.
                    for (int i = 0; i < suggestionArray.length(); i++) {
                        list.add((String) suggestionArray.get(i));
                    }
                    emitter.onNext(list);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * List positions put all history rows first, then suggestions; with 3 histories, position 4
     * maps to suggestions.get(1).
     */
    private void onItemClick(View view, int position) {
        try {
            if (position < histories.size()) {
                binding.inputEdit.setText(histories.get(position).pageUrl);
                // setText queues a history lookup through the watcher, but submitQuery calls hide,
                // whose setText("") removes all handler messages again.
                submitQuery();
            } else {
                int index = position - histories.size();
                binding.inputEdit.setText(suggestions.get(index));
                submitQuery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blank or whitespace-only queries skip the network entirely.
     */
    public void loadSuggestions(String query) {
        if (query.trim().length() == 0) {
            return;
        }

        Observable.create(emitter -> {
            requestSuggestions(query, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets a new keystroke or hide() dispose a
                        // request still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<String> values) {
                        // The result replaces the previous list; on error neither callback changes
                        // anything, so the old suggestions stay shown.
                        suggestions.clear();
                        suggestions.addAll(values);
                        suggestionAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Inserts at the cursor, e.g. "abc" with the cursor at 1 becomes "axbc"; a cursor at the end
     * or no selection (-1) appends instead.
     */
    public void insertText(String text) {
        int cursorPos = binding.inputEdit.getSelectionStart();
        Editable editable = binding.inputEdit.getEditableText();

        if (cursorPos >= 0 && cursorPos < editable.length()) {
            editable.insert(cursorPos, text);
        } else {
            editable.append(text);
        }
    }

    /**
     * Declared final because it runs from the constructor, where an overridden version would see
     * uninitialised subclass state.
     */
    public final void init() {
        updateIcon();
        binding.suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        suggestionAdapter = new SuggestionAdapter(this.histories, this.suggestions);
        binding.suggestionList.setAdapter(suggestionAdapter);
        binding.suggestionList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), binding.suggestionList, (view, position) -> {
            onItemClick(view, position);
        }));

        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Disposing first ensures a result for older text cannot land after this change.
                disposables.clear();
                // A null token removes every queued message of both kinds.
                handler.removeCallbacksAndMessages(null);
                if (charSequence.toString().length() > 0) {
                    Message msg = Message.obtain();
                    msg.what = MSG_HISTORY;
                    msg.obj = charSequence.toString();
                    handler.sendMessageDelayed(msg, DELAY_MILLIS);

                    binding.cancelButton.setVisibility(View.INVISIBLE);
                    binding.searchButton.setVisibility(View.VISIBLE);
                    binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    // Empty text resets both lists at once instead of scheduling lookups, and
                    // swaps the search and clear buttons for cancel.
                    disposables.clear();
                    histories.clear();
                    suggestions.clear();
                    suggestionAdapter.notifyDataSetChanged();

                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.searchButton.setVisibility(View.INVISIBLE);
                    binding.clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.inputEdit.setOnKeyListener((view, keyCode, keyEvent) -> {
            onKey(view, keyCode, keyEvent);
            // Returning false lets the EditText still handle the key normally.
            return false;
        });

        binding.clearButton.setOnClickListener(v -> onClearClick(v));
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));
        binding.searchButton.setOnClickListener(v -> onSearchClick(v));
        onInitDone();
    }

    public final void onInitDone() {
    }

    public EditText getEditText() {
        return binding.inputEdit;
    }

    private void onClearClick(View v) {
        binding.inputEdit.setText("");
    }

    private void onCancelClick(View v) {
        hide();
    }

    private void onSearchClick(View v) {
        submitQuery();
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            submitQuery();
        }
        return false;
    }

    /**
     * Runs on the main thread from the handler; the Room query runs on io and its disposable is
     * tracked so the next keystroke cancels it.
     */
    public final void queryHistory(String query) {
        if (query.trim().length() == 0) {
            return;
        }

        // The raw query is wrapped between two fixed strings to build the match pattern passed to
        // the DAO.
        String encodeQuery = StringDecoder.decode(new byte[]{}, new byte[]{}) + query + StringDecoder.decode(new byte[]{}, new byte[]{});
        disposables.add(AppDataRoom.getInstance(this.getContext()).historyDao()
                .getMatchHistory(encodeQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyEntities -> {
                    onHistoryLoaded(query, historyEntities);
                }));
    }

    public final void submitQuery() {
        // The text is read before hide(), because hide clears the field.
        String query = binding.inputEdit.getText().toString().trim();
        if (query.length() > 0) {
            // Hiding runs before the callback so the callback sees the panel already closed.
            hide();
            KeyboardUtils.hideSoftInput(getRootView());
            if (callBack != null) {
                callBack.onSelected(query);
            }
        }
    }

    /**
     * Only after history is shown is the suggestion stage queued; removing pending MSG_SUGGEST
     * first keeps just the newest query waiting.
     */
    private void onHistoryLoaded(String query, List<HistoryEntity> histories) throws Exception {
        this.histories.clear();
        this.histories.addAll(histories);
        suggestionAdapter.notifyDataSetChanged();
        Message msg = Message.obtain();
        msg.what = MSG_SUGGEST;
        msg.obj = query;
        handler.removeMessages(MSG_SUGGEST);
        handler.sendMessageDelayed(msg, DELAY_MILLIS);
    }

    /**
     * Starts from empty lists so results from an earlier session are not shown again.
     */
    public void show() {
        suggestions.clear();
        histories.clear();
        suggestionAdapter.notifyDataSetChanged();

        setVisibility(View.VISIBLE);
        binding.inputEdit.requestFocus();
        // The keyboard is requested after a short delay, giving the focus request above time to
        // apply.
        binding.inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput();
            }
        }, 100);

        if (toggleListener != null) {
            toggleListener.onToggle(true, darkMode);
        }
    }

    /**
     * Chooses the logo by comparing the build channel with three fixed values; when none matches,
     * the image from the layout stays.
     */
    public void updateIcon() {
        if (TextUtils.equals(ChannelConfig.channel, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            binding.logoImage.setImageResource(R.drawable.zg);
        } else if (TextUtils.equals(ChannelConfig.channel, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            binding.logoImage.setImageResource(R.drawable.zd);
        } else if (TextUtils.equals(ChannelConfig.channel, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            binding.logoImage.setImageResource(R.drawable.zl);
        }
    }

    /**
     * Disposing first stops any result from refilling the lists after they are cleared.
     */
    public void hide() {
        disposables.clear();
        suggestions.clear();
        histories.clear();
        // Clearing the text goes through the watcher set up in init, whose empty branch notifies
        // the adapter and resets the buttons.
        binding.inputEdit.setText("");
        binding.inputEdit.clearFocus();
        KeyboardUtils.hideSoftInput(this);
        setVisibility(View.GONE);

        if (toggleListener != null) {
            toggleListener.onToggle(false, darkMode);
        }
    }

    public void setCallBack(SuggestionCallBack callBack) {
        this.callBack = callBack;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setDarkMode(boolean isDarkModePage) {
        this.darkMode = isDarkModePage;
    }

    public void setHint(String hint) {
        binding.inputEdit.setHint(hint);
    }

    public void setText(String text) {
        binding.inputEdit.setText(text);
    }

    public interface SuggestionCallBack {
        void onSelected(String query);
    }

    public interface ToggleListener {
        void onToggle(boolean show, boolean darkMode);
    }
}
