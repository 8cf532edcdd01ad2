/*
 * Pins down the rules for mobile numbers and four-digit SMS codes, and how the card-number
 * formatter groups typed digits. It also shows that formatted text must have its spaces removed
 * before it is checked.
 */
package com.pelbetra.huiaj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone number and SMS code checks that login, binding and password screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CodeValidatorTest {

    @Test
    public void mobileIsElevenDigitsFromThirteenToNineteen() {
        // Both ends of the second-digit range pass, 13... and 19...; 12... fails, as do ten and
        // twelve digits, and null returns false without throwing.
        assertTrue(CodeValidator.isValidMobile("13800138000"));
        assertTrue(CodeValidator.isValidMobile("19912345678"));
        assertFalse(CodeValidator.isValidMobile("12800138000"));
        assertFalse(CodeValidator.isValidMobile("1380013800"));
        assertFalse(CodeValidator.isValidMobile("138001380001"));
        assertFalse(CodeValidator.isValidMobile(null));
    }

    @Test
    public void typedNumberIsGroupedAndValidOnceSpacesAreStripped() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        // The formatter is attached before any text is set, so each setText below is regrouped as
        // it is typed in.
        CardNumberFormatter.addCardNumberFormatting(input);
        input.setText("13800138000");
        assertEquals("138 0013 8000", input.getText().toString());
        // The grouped text fails the check. A screen that reads a formatted field must strip the
        // spaces first, as the next line does.
        assertFalse(CodeValidator.isValidMobile(input.getText().toString()));
        assertTrue(CodeValidator.isValidMobile(input.getText().toString().replace(" ", "")));
        input.setText("1380");
        // A partial number groups as it goes: after three digits a space, then the next digit,
        // giving "138 0".
        assertEquals("138 0", input.getText().toString());
    }

    @Test
    public void verifyCodeIsFourDigits() {
        // The code must be exactly four digits: three, five, a letter among the digits, or empty
        // all fail. A leading zero is kept and still counts.
        assertTrue(CodeValidator.isValidVerifyCode("0427"));
        assertFalse(CodeValidator.isValidVerifyCode("427"));
        assertFalse(CodeValidator.isValidVerifyCode("04271"));
        assertFalse(CodeValidator.isValidVerifyCode("04a7"));
        assertFalse(CodeValidator.isValidVerifyCode(""));
    }
}
