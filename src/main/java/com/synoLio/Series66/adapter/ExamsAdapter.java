/*
 * Binds each exam to an item_exam row with its name and a lock marker shown only when the exam is
 * paid and not yet bought. A tap on a locked row casts the context to MainActivity and starts an
 * in-app purchase for the exam's product id. Any other tap posts a FragmentEvent on the EventBus
 * for a listener to open the matching screen. The adapter's context must therefore be the
 * MainActivity.
 */
package com.synoLio.Series66.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoLio.Series66.R;
import com.synoLio.Series66.activity.MainActivity;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.model.databaseModel.Exam;
import com.synoLio.Series66.service.DataStore;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One row per exam. A row opens its exam, or starts the purchase of a paid exam not yet bought.
 */
public class ExamsAdapter extends RecyclerView.Adapter<ExamsAdapter.ViewHolder> {

    private final Context context;
    private final List<Exam> exams;

    public ExamsAdapter(Context context, List<Exam> exams) {
        this.context = context;
        this.exams = exams;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Exam exam = exams.get(position);
        holder.name.setText(exam.getName());
        holder.lock.setVisibility(isLocked(exam) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> examOnClick(exam));
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    /**
     * Locked means paid and not purchased, so a free exam is never locked whatever its purchased
     * flag says.
     */
    private static boolean isLocked(Exam exam) {
        return exam.getCostMoney() && !exam.getPurchased();
    }

    /**
     * The lock check comes first and returns, so a tap on an unpaid exam never posts a screen
     * event.
     */
    void examOnClick(Exam exam) {
        if (isLocked(exam)) {
            ((MainActivity) context).purchase(exam.getProductId(), "inapp");
            return;
        }
        FragmentEvent event;
        // With no wrong questions stored, the dynamic test shows its introduction instead.
        if (exam.getDynamicTest() && DataStore.getInstance().getQuestionsForExams(exam.getId()).isEmpty()) {
            event = new FragmentEvent(FragmentEvent.Type.WRONG_QUESTIONS);
        } else {
            event = new FragmentEvent(FragmentEvent.Type.QUESTION);
            // The exam id travels as text, e.g. exam 3 becomes "3".
            event.setId(String.valueOf(exam.getId()));
        }
        EventBus.getDefault().post(event);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView lock;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.exam_name_text_view);
            lock = view.findViewById(R.id.exam_lock_text_view);
        }
    }
}
