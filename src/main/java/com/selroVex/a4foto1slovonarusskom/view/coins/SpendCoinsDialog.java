/*
 * A frame view offering three coin-priced actions. Construction inflates the layout, finds each
 * action's button and its cost label, and reads the three costs from integer resources. A cost of
 * -1 hides that action's label instead of showing a number. The view sets no click listeners
 * itself. Callers read the costs and buttons through the getters and attach their own handling.
 */
package com.selroVex.a4foto1slovonarusskom.view.coins;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;

public class SpendCoinsDialog extends FrameLayout {
    private int openWordCost, showCharCost, deleteCharsCost;
    private TextView showCharCostText, deleteCharsCostText, openWordCostText;
    private View deleteCharsButton, openWordButton, showCharButton, closeButton;

    public SpendCoinsDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.spend_coins_dialog, this, true);

        // Each cost block in the layout holds a child with the same id, coins. The lookup
        // therefore finds the block by its own id first and then searches inside it. A single
        // findViewById(R.id.coins) would return only the first match.
        showCharCostText = findViewById(R.id.coins_show_char).findViewById(R.id.coins);
        deleteCharsCostText = findViewById(R.id.coins_delete_chars).findViewById(R.id.coins);
        openWordCostText = findViewById(R.id.coins_open_word).findViewById(R.id.coins);

        closeButton = findViewById(R.id.close_button);
        showCharButton = findViewById(R.id.show_char_button);
        deleteCharsButton = findViewById(R.id.delete_chars_button);
        openWordButton = findViewById(R.id.open_word_button);

        // Runs after the text views are found, because it writes into them.
        setSettings(getResources());
    }

    private void setSettings(Resources resources) {
        showCharCost = resources.getInteger(R.integer.cost_show_char);
        openWordCost = resources.getInteger(R.integer.cost_open_word);
        deleteCharsCost =  resources.getInteger(R.integer.cost_delete_chars);

        // -1 marks an action with no displayed price. GONE removes the label from the layout,
        // while the matching getter still returns -1.
        if (showCharCost == -1) {
            showCharCostText.setVisibility(GONE);
        } else {
            showCharCostText.setText(showCharCost + "");
        }

        if (openWordCost == -1) {
            openWordCostText.setVisibility(GONE);
        } else {
            openWordCostText.setText(openWordCost + "");
        }

        if (deleteCharsCost == -1) {
            deleteCharsCostText.setVisibility(GONE);
        } else {
            deleteCharsCostText.setText(deleteCharsCost + "");
        }
    }

    public int getShowCharCost() {
        return showCharCost;
    }

    public int getOpenWordCost() {
        return openWordCost;
    }

    public int getDeleteCharsCost() {
        return deleteCharsCost;
    }

    public View getCloseButton() {
        return closeButton;
    }

    public View getShowCharButton() {
        return showCharButton;
    }

    public View getDeleteCharsButton() {
        return deleteCharsButton;
    }

    public View getOpenWordButton() {
        return openWordButton;
    }
}
