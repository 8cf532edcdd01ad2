/*
 * A full-width popup that acts as an on-screen keyboard with digits 0-9, letters A-Z and a delete
 * key. It edits a given TextView directly. The constructor inflates the keyboard layout, replacing
 * the passed-in keyboardView, then configures the popup and routes every key's click to this
 * object's onClick. onClick appends the pressed character to the input's text or removes its last
 * character. A release above the keyboard's key area that no key handles dismisses the popup.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import dravalin.com.commonlibrary.log.LogUtil;

public class KeyboardPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Reassigned by initView to the inflated layout. The view handed to the constructor is
     * overwritten before any use.
     */
    private View keyboardView;
    private TextView key1, key2, key3, key4, key5, key6, key7, key8,
            key9, key0, keyA, keyB, keyC,
            keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM,
            keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX,
            keyY, keyZ;
    private ImageView deleteKey;

    /**
     * The only output of the keyboard. Every key press rewrites this view's whole text.
     */
    private TextView inputView;

    public KeyboardPopup(Context context, View keyboardView, TextView input) {
        super();
        this.context = context;
        this.keyboardView = keyboardView;
        this.inputView = input;
        // All setup happens here, so the popup is ready to show as soon as it is constructed.
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's layout size is not applied. The popup's width
        // and height are set explicitly below instead.
        keyboardView = LayoutInflater.from(context).inflate(
                R.layout.keyboard_layout, null);
        setContentView(keyboardView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as Back while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.list_popup_anim);
        setOutsideTouchable(true);
        // 点击键盘上方区域时关闭
        keyboardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on each touch, so it reflects the current layout. y below is relative to
                // the same root view. For example, with the key area's top at 120, a release at
                // y=80 dismisses the popup and one at y=150 does not.
                int height = keyboardView.findViewById(R.id.ll_keyboard)
                        .getTop();
                // Logs the measured top on every touch event, not only on release.
                LogUtil.logJson("height", height + "");
                int y = (int) event.getY();
                // Acts only on the release, so a press alone never closes the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming every event, including ACTION_DOWN, is what keeps the rest of the
                // gesture, and so ACTION_UP, coming to this listener. Touches that a key consumes
                // never reach it.
                return true;
            }
        });

        // 键盘对应的控件代码
        key1 = (TextView) keyboardView.findViewById(R.id.tv_num1);
        // Each id must exist in keyboard_layout. Otherwise findViewById returns null and this call
        // throws.
        key1.setOnClickListener(this);
        key2 = (TextView) keyboardView.findViewById(R.id.tv_num2);
        key2.setOnClickListener(this);
        key3 = (TextView) keyboardView.findViewById(R.id.tv_num3);
        key3.setOnClickListener(this);
        key4 = (TextView) keyboardView.findViewById(R.id.tv_num4);
        key4.setOnClickListener(this);
        key5 = (TextView) keyboardView.findViewById(R.id.tv_num5);
        key5.setOnClickListener(this);
        key6 = (TextView) keyboardView.findViewById(R.id.tv_num6);
        key6.setOnClickListener(this);
        key7 = (TextView) keyboardView.findViewById(R.id.tv_num7);
        key7.setOnClickListener(this);
        key8 = (TextView) keyboardView.findViewById(R.id.tv_num8);
        key8.setOnClickListener(this);
        key9 = (TextView) keyboardView.findViewById(R.id.tv_num9);
        key9.setOnClickListener(this);
        key0 = (TextView) keyboardView.findViewById(R.id.tv_num0);
        key0.setOnClickListener(this);
        keyA = (TextView) keyboardView.findViewById(R.id.tv_numA);
        keyA.setOnClickListener(this);
        keyB = (TextView) keyboardView.findViewById(R.id.tv_numB);
        keyB.setOnClickListener(this);
        keyC = (TextView) keyboardView.findViewById(R.id.tv_numC);
        keyC.setOnClickListener(this);
        keyD = (TextView) keyboardView.findViewById(R.id.tv_numD);
        keyD.setOnClickListener(this);
        keyE = (TextView) keyboardView.findViewById(R.id.tv_numE);
        keyE.setOnClickListener(this);
        keyF = (TextView) keyboardView.findViewById(R.id.tv_numF);
        keyF.setOnClickListener(this);
        keyG = (TextView) keyboardView.findViewById(R.id.tv_numG);
        keyG.setOnClickListener(this);
        keyH = (TextView) keyboardView.findViewById(R.id.tv_numH);
        keyH.setOnClickListener(this);
        keyI = (TextView) keyboardView.findViewById(R.id.tv_numI);
        keyI.setOnClickListener(this);
        keyJ = (TextView) keyboardView.findViewById(R.id.tv_numJ);
        keyJ.setOnClickListener(this);
        keyK = (TextView) keyboardView.findViewById(R.id.tv_numK);
        keyK.setOnClickListener(this);
        keyL = (TextView) keyboardView.findViewById(R.id.tv_numL);
        keyL.setOnClickListener(this);
        keyM = (TextView) keyboardView.findViewById(R.id.tv_numM);
        keyM.setOnClickListener(this);
        keyN = (TextView) keyboardView.findViewById(R.id.tv_numN);
        keyN.setOnClickListener(this);
        keyO = (TextView) keyboardView.findViewById(R.id.tv_numO);
        keyO.setOnClickListener(this);
        keyP = (TextView) keyboardView.findViewById(R.id.tv_numP);
        keyP.setOnClickListener(this);
        keyQ = (TextView) keyboardView.findViewById(R.id.tv_numQ);
        keyQ.setOnClickListener(this);
        keyR = (TextView) keyboardView.findViewById(R.id.tv_numR);
        keyR.setOnClickListener(this);
        keyS = (TextView) keyboardView.findViewById(R.id.tv_numS);
        keyS.setOnClickListener(this);
        keyT = (TextView) keyboardView.findViewById(R.id.tv_numT);
        keyT.setOnClickListener(this);
        keyU = (TextView) keyboardView.findViewById(R.id.tv_numU);
        keyU.setOnClickListener(this);
        keyV = (TextView) keyboardView.findViewById(R.id.tv_numV);
        keyV.setOnClickListener(this);
        keyW = (TextView) keyboardView.findViewById(R.id.tv_numW);
        keyW.setOnClickListener(this);
        keyX = (TextView) keyboardView.findViewById(R.id.tv_numX);
        keyX.setOnClickListener(this);
        keyY = (TextView) keyboardView.findViewById(R.id.tv_numY);
        keyY.setOnClickListener(this);
        keyZ = (TextView) keyboardView.findViewById(R.id.tv_numZ);
        keyZ.setOnClickListener(this);
        // Delete is an ImageView, unlike the character keys. It shares the same click handler.
        deleteKey = (ImageView) keyboardView.findViewById(R.id.tv_numDel);
        deleteKey.setOnClickListener(this);

        // update() applies the size, focus and touch settings if the popup is already showing.
        update();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The analytics hook runs before the key is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_num1:
                // Concatenation turns the current CharSequence into a plain String before
                // appending, so any spans are dropped. For example, "A1" becomes "A12".
                inputView.setText(inputView.getText() + "1");
                break;
            case R.id.tv_num2:
                inputView.setText(inputView.getText() + "2");
                break;
            case R.id.tv_num3:
                inputView.setText(inputView.getText() + "3");
                break;
            case R.id.tv_num4:
                inputView.setText(inputView.getText() + "4");
                break;
            case R.id.tv_num5:
                inputView.setText(inputView.getText() + "5");
                break;
            case R.id.tv_num6:
                inputView.setText(inputView.getText() + "6");
                break;
            case R.id.tv_num7:
                inputView.setText(inputView.getText() + "7");
                break;
            case R.id.tv_num8:
                inputView.setText(inputView.getText() + "8");
                break;
            case R.id.tv_num9:
                inputView.setText(inputView.getText() + "9");
                break;
            case R.id.tv_num0:
                inputView.setText(inputView.getText() + "0");
                break;
            // Letter cases follow keyboard row order rather than alphabetical order. Order does
            // not matter in a switch. Every letter is appended in upper case.
            case R.id.tv_numQ:
                inputView.setText(inputView.getText() + "Q");
                break;
            case R.id.tv_numW:
                inputView.setText(inputView.getText() + "W");
                break;
            case R.id.tv_numE:
                inputView.setText(inputView.getText() + "E");
                break;
            case R.id.tv_numR:
                inputView.setText(inputView.getText() + "R");
                break;
            case R.id.tv_numT:
                inputView.setText(inputView.getText() + "T");
                break;
            case R.id.tv_numY:
                inputView.setText(inputView.getText() + "Y");
                break;
            case R.id.tv_numU:
                inputView.setText(inputView.getText() + "U");
                break;
            case R.id.tv_numI:
                inputView.setText(inputView.getText() + "I");
                break;
            case R.id.tv_numO:
                inputView.setText(inputView.getText() + "O");
                break;
            case R.id.tv_numP:
                inputView.setText(inputView.getText() + "P");
                break;
            case R.id.tv_numA:
                inputView.setText(inputView.getText() + "A");
                break;
            case R.id.tv_numS:
                inputView.setText(inputView.getText() + "S");
                break;
            case R.id.tv_numD:
                inputView.setText(inputView.getText() + "D");
                break;
            case R.id.tv_numF:
                inputView.setText(inputView.getText() + "F");
                break;
            case R.id.tv_numG:
                inputView.setText(inputView.getText() + "G");
                break;
            case R.id.tv_numH:
                inputView.setText(inputView.getText() + "H");
                break;
            case R.id.tv_numJ:
                inputView.setText(inputView.getText() + "J");
                break;
            case R.id.tv_numK:
                inputView.setText(inputView.getText() + "K");
                break;
            case R.id.tv_numL:
                inputView.setText(inputView.getText() + "L");
                break;
            case R.id.tv_numZ:
                inputView.setText(inputView.getText() + "Z");
                break;
            case R.id.tv_numX:
                inputView.setText(inputView.getText() + "X");
                break;
            case R.id.tv_numC:
                inputView.setText(inputView.getText() + "C");
                break;
            case R.id.tv_numV:
                inputView.setText(inputView.getText() + "V");
                break;
            case R.id.tv_numB:
                inputView.setText(inputView.getText() + "B");
                break;
            case R.id.tv_numN:
                inputView.setText(inputView.getText() + "N");
                break;
            case R.id.tv_numM:
                inputView.setText(inputView.getText() + "M");
                break;
            case R.id.tv_numDel:
                // The emptiness check stops substring from receiving -1 on an empty input. For
                // example, "AB12" becomes "AB1", and an empty field stays unchanged.
                if (!TextUtils.isEmpty(inputView.getText())) {
                    String text = inputView.getText().toString();
                    inputView.setText(text.substring(0, text.length() - 1));
                }
                break;
            // Only the ids wired in initView reach this method, so the default case does nothing.
            default:
                break;
        }
    }

    /**
     * Callback shape carrying the pressed key's view and an integer key number.
     */
    public interface KeyClickListener {
        public void onKeyClick(View view, int keyNum);
    }

    /**
     * Callback shape for a single argument-less action.
     */
    public interface KeyboardCallback {
        public void onAction();
    }

}
