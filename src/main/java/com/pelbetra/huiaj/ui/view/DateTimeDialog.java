/*
 * Shows an AlertDialog holding a DatePicker that is preset from a dash-separated year-month-day
 * string. The dialog title tracks the picked date, formatted as yyyy-MM-dd. When the positive
 * button is pressed, that date is written into a caller's TextView. showDialog inflates the
 * layout, initialises the picker with this object as its change listener, and shows the dialog. It
 * then calls onDateChanged once, so the title and selectedDate are set before the user changes
 * anything. onDateChanged reads the picker rather than its arguments and needs both dialog and
 * datePicker to be assigned.
 */
package com.pelbetra.huiaj.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 包含 DatePicker 的Dialog
 * 
 */

public class DateTimeDialog implements DatePicker.OnDateChangedListener {

	private Activity activity;
	private String initialDate;
	private AlertDialog dialog;
	private DatePicker datePicker;
	private String selectedDate;

	public DateTimeDialog(Activity a, String date) {
		activity = a;
		initialDate = date;
	}

	/**
	 * 初始化datepicker控件
	 * 
	 * @param datePicker
	 */
	public void initDatePicker(DatePicker datePicker) {
		Calendar calender = Calendar.getInstance();

		// A null or empty initial date falls back to today's date; otherwise the string is parsed.
		if (initialDate != null && !"".equals(initialDate)) {
			calender = parseDate(initialDate); // 初始化特定日期
		} else {
			// Calendar months are 0-based, hence the +1. The parts are not zero-padded and a
			// trailing dash is added. This string only serves as the first title, which
			// onDateChanged replaces straight away.
			initialDate = calender.get(Calendar.YEAR) + "-"
					+ (calender.get(Calendar.MONTH) + 1) + "-"
					+ calender.get(Calendar.DAY_OF_MONTH) + "-";
		}
		// DatePicker.init takes the 0-based month as it is and registers this object for later
		// changes.
		datePicker.init(calender.get(Calendar.YEAR),
				calender.get(Calendar.MONTH), calender.get(Calendar.DATE), this);
	}

	// 弹出日期选择框方法
	public AlertDialog showDialog(final TextView textView) {
		LayoutInflater inflater = activity.getLayoutInflater();
		final LinearLayout dateTimeLayout = (LinearLayout) inflater.inflate(
				R.layout.common_datetime, null);

		datePicker = (DatePicker) dateTimeLayout
				.findViewById(R.id.datepicker);
		initDatePicker(datePicker);

		AlertDialog.Builder ad = new AlertDialog.Builder(activity)
		.setTitle(initialDate).
		setView(dateTimeLayout).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					@Instrumented
					public void onClick(DialogInterface dialog,
							int which) {
						VdsAgent.onClick(this, dialog, which);
						// Writes whichever date onDateChanged stored last.
						textView.setText(selectedDate);
					}

				}).setNegativeButton("取消", null);

		// ad is a non-null AlertDialog.Builder, so the VdsAgent branch is the one taken, and its
		// result becomes the dialog.
		dialog = !(ad instanceof AlertDialog.Builder) ? ad.show()
				: VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) ad);
		// The arguments are ignored by onDateChanged. This call only syncs the title and
		// selectedDate with the freshly initialised picker.
		onDateChanged(null, 0, 0, 0);
		return dialog;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 获得日历实例
		Calendar calendar = Calendar.getInstance();

		// The time-of-day fields stay at the current time, but the formatter below prints only the
		// date.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());

		selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar
				.getTime());
		// 标题显示所选日期
		dialog.setTitle(selectedDate);
	}

	// 用来初始化传入的日期数据
	private Calendar parseDate(String date) {
		Calendar calDate = Calendar.getInstance();
		// Needs at least three dash-separated integers. Fewer parts throw
		// ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException. Extra
		// parts are ignored, so a trailing dash still parses. A month part of 3 becomes index 2.
		String[] s = date.split("-");
		calDate.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1,
				Integer.parseInt(s[2]));
		return calDate;
	}

}
