/*
 * Static helpers for strings shown in the UI or sent in URLs: emptiness checks, percent-encoding
 * of Chinese characters, spans and link text, file size and price formatting, number parsing with
 * fallbacks, and query-string parsing. The methods keep no shared state. extractQuery feeds
 * parseQueryParams, isNullOrEmpty feeds isAllSame, and formatFileSize(long) delegates to the
 * two-argument form.
 */
package com.pelbetra.huiaj.utils;

import android.graphics.Paint;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static final String CHARSET = "utf-8";

    public static String encodeChinese(String keyword) {

        String returnValue;
        try {
            if (keyword == null || "".equals(keyword))
                returnValue = "";
            else {
                // 验证是否是汉字
                Pattern pattern = Pattern
                        .compile("[\\u4e00-\\u9fa5]");
                Matcher matcher = pattern.matcher(keyword);
                String kw = keyword;
                String kwr;
                // The matcher walks the original keyword while the replacements go into kw, so
                // each ideograph in U+4E00–U+9FA5 becomes its UTF-8 escapes, e.g. 中 → %E4%B8%AD.
                // replaceAll swaps every copy of a character at its first find, so repeats are
                // already gone by the later finds. Other characters are left as they are.
                while (matcher.find()) {
                    kwr = matcher.group();
                    // 将汉字转换成%E6%9C%8D 格式字符的样式
                    kw = kw.replaceAll(kwr,
                            URLEncoder.encode(kwr, CHARSET));
                }
                returnValue = kw;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            returnValue = "";
        }

        return returnValue;
    }




    //判断字符串是否为空
    public static boolean isNullOrEmpty(String str) {
        boolean flag = false;
        // Whitespace-only input and the text "null" in any case count as empty, e.g. " NULL " →
        // true.
        if (str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim())) {// 同时把“null”字符串视为空
            flag = true;
        }
        return flag;
    }

    //判断字符串是否为null或者全是空字符串
    public static boolean isBlank(final String s){
        if(s==null) {
            return true;
        }
        int l=s.length();
        if(l==0) {
            return true;
        }
        // Unlike isNullOrEmpty, the word "null" is not blank here, and whitespace is judged by
        // Character.isWhitespace.
        for(int i=0;i<l;i++){
            if(!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    //判断多个字符串是否一致
    public static boolean isAllSame(String... param){
        boolean flag = true;
        String str = null;
        // Each entry is compared case-insensitively with the first, and any entry that
        // isNullOrEmpty treats as empty gives false. So ("a","A") → true, ("a","") → false, and no
        // arguments → true.
        for (int i = 0; i < param.length; i++) {
            if (isNullOrEmpty(param[i])) {
                flag = false;
                break;
            } else if (str == null) {
                str = param[i];
            } else if (!param[i].equalsIgnoreCase(str)){
                flag = false;
                break;
            }
        }
        return flag;

    }

    public static CharSequence setColorSpan(String target, int color, int begin, int stop){
        CharSequence result;
        if(TextUtils.isEmpty(target)){
            result = "";
        }else {
            // Only begin's lower bound and stop's upper bound are clamped, so begin must still not
            // exceed stop or setSpan throws.
            if(begin < 0){
                begin = 0;
            }
            if(stop > target.length()){
                stop = target.length();
            }
            SpannableString ss = new SpannableString(target);
            ss.setSpan(new ForegroundColorSpan(color), begin, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = ss;
        }
        return result;
    }

    public static Spanned buildLinkText(int strId){

        StringBuilder builder = new StringBuilder();
        // The empty href makes the text look like a link without a target, and the trailing space
        // sits inside the underline.
        builder.append("<a href=\"\"><u><b>")
                .append(AppHelper.getString(strId))
                .append(" </b></u></a>");

        return Html.fromHtml(builder.toString());
    }


    public static String formatFileSize(long fileSize) {
        return formatFileSize(fileSize, false);
    }

    /**
     * 转换文件大小,指定是否用DecimalFormat格式化小数位
     */
    public static String formatFileSize(long fileSize, boolean round) {
        // Each range keeps two, one or no decimals by scaling with integer math before the float
        // division, so digits are truncated, not rounded: 5000 → 5000*100/1024 = 488 → "4.88KB",
        // 50000 → "48.8KB", 500000 → "488KB".
        DecimalFormat df=new DecimalFormat("#.00");
        DecimalFormat df2=new DecimalFormat("#.0");
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 10240) {
            fileSizeString = String.valueOf((float) (fileSize * 100 / 1024) / 100) + "KB";
        } else if (fileSize < 102400) {
            fileSizeString = String.valueOf((float) (fileSize * 10 / 1024)/ 10) + "KB";
        } else if (fileSize < 1024 * 1024) {
            fileSizeString = String.valueOf((fileSize / 1024)) + "KB";
        } else if (fileSize < 1024 * 1024 * 10) {
            //小于10MB,保留两位小数
            if (round) {
                // round only changes how the float prints: 2097152 bytes gives 2.0f, shown as
                // "2.00MB" here but as "2.0MB" through String.valueOf.
                fileSizeString = df.format((float) (fileSize * 100 / 1024 / 1024) / 100) + "MB";
            }else {
                fileSizeString = String.valueOf((float) (fileSize * 100 / 1024 / 1024) / 100) + "MB";
            }
        } else if (fileSize < 1024 * 1024 * 100) {
            //小于100MB,保留一位小数
            if (round) {
                fileSizeString = df2.format((float) (fileSize * 10 / 1024 / 1024) / 10) + "MB";
            }else {
                fileSizeString = String.valueOf((float) (fileSize * 10 / 1024 / 1024) / 10) + "MB";
            }
        } else if (fileSize < 1024 * 1024* 1024) {
            //小于1GB
            fileSizeString = String.valueOf((fileSize / 1024 / 1024)) + "MB";
        } else {
            //其他转换成GB
            fileSizeString = String.valueOf((float) (fileSize * 100 / 1024 / 1024 / 1024)/ 100) + "GB";
        }

        return fileSizeString;
    }

    /**
     * 去除空白字符
     * @param orgStr
     * @return
     */
    public static String removeWhitespace(String orgStr){
        if(orgStr!=null){
            // \s* also matches the empty string, which replaceAll replaces with nothing, so the
            // net effect is that every whitespace character is removed; null gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(orgStr);
            orgStr = m.replaceAll("");}
        else{
            orgStr="";
        }
        return orgStr;
    }

    /**
     * 在前面补0的字符串
     * @param str
     * @return
     */
    public static String padLeadingZero(String str){
        String padStr;
        // Only a single character gets a zero, e.g. "7" → "07". Both "" and "12" pass through
        // unchanged, and null throws.
        if(str.length()==1){
            padStr = "0" + str;
        }else{
            padStr = str;
        }
        return padStr;

    }

    /**
     * 设置文本，添加删除线
     * @param tv
     */
    public static void setStrikeThrough(TextView tv){
        // setFlags replaces all existing paint flags with strike-through and anti-alias, clearing
        // any others.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // 抗锯齿
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * 格式化用于展示的价格
     * @param price
     * @return
     */
    public static String formatPrice(double price){
        // DecimalFormat rounds half-even and uses the default locale's symbols, so 2.5 → "2.50"
        // and 1.234 → "1.23".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String priceStr= df.format(price);//返回的是String类型的

        return  priceStr;
    }

    public static String formatPrice(double price,int scale){
        return formatPrice(price);
    }


    /**
     * 分割带小数点的价格
     * @param priceStr
     * @return [principal, deci]
     */
    public static String[] splitDecimal(String priceStr)
    {
        String[] splitedPrice = new String[2];
        String deci;
        // The split happens at the first dot, and the dot stays with the fraction: "12.50" →
        // ["12", ".50"]. Input with no dot yields ["0", ".00"] whatever its digits.
        if(priceStr.contains(".")){
            deci = priceStr.substring(priceStr.indexOf("."), priceStr.length());
            splitedPrice[0] = priceStr.substring(0, priceStr.indexOf("."));
            splitedPrice[1] = deci;
        }else{
            splitedPrice[0] = "0";
            splitedPrice[1] = ".00";
        }

        return splitedPrice;

    }


    /**
     * 对浮点数四舍五入
     * @param price
     * @return
     */
    public static double roundDouble(double price){
        // Math.round rounds halves upward, so 2.5 → 3.0 and -2.5 → -2.0.
        long roundPrice = Math.round(price);
        return roundPrice;
    }

    /**
     * 将任意数值的字符串格式转换为整数
     */
    public static String parseIntString(String orgString){
        String intString = "";
        try {
            // The cast truncates toward zero: "12.9" → "12" and "-3.7" → "-3". Unparsable text
            // gives "", but null makes parseDouble throw NullPointerException, which this catch
            // does not cover.
            double temp =  Double.parseDouble(orgString);
            intString =""+ (int)temp;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return intString;
    }

    /**
     * 隐藏手机号码中间4位
     */
    public static String maskPhone(String phone){
        String loginPhoneNum = "";
        if(!"".equals(phone)){
            // Keeps the first three characters and everything from index 7 on, e.g. "12345678901"
            // → "123****8901". The input must have at least 7 characters, and null throws.
            loginPhoneNum = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            return loginPhoneNum;
        }else{
            return "";
        }

    }



    /**
     * 将String转换为int，如果发生异常返回默认值
     * @param object
     * @param defaultVal
     * @return
     */
    public static int parseIntOrDefault(Object object,int defaultVal){
        if(object==null || "".equals(object.toString().trim())){
            return defaultVal;
        }
        try{
            // Integer.valueOf sees the untrimmed text, so " 5" fails there. Double.valueOf then
            // trims it and also accepts forms such as "12.7" or "1e3", which truncate to 12 and
            // 1000. Anything else keeps defaultVal.
            defaultVal = Integer.valueOf(object.toString());
        }catch(Exception e1){
            try{
                defaultVal = Double.valueOf(object.toString()).intValue();
            }catch(Exception e2){
            }

        }
        return defaultVal;
    }
    // 转换成不含千分位逗号的字符串
    public static String formatDecimalNoTrailing(double value) {
        // Uses no grouping separators, keeps up to 11 fraction digits and drops trailing zeros:
        // 2.0 → "2" and 1234567.5 → "1234567.5".
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(value);
    }

    /**
     * 保证不损失精度的double乘法
     */
    public static double multiplyPrecise(double arg1,double arg2){
        // Going through Double.toString uses each value's shortest decimal form, so 0.1 × 3 gives
        // 0.3 rather than 0.30000000000000004.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(arg1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(arg2));

        return bigDecimal1.multiply(bigDecimal2).doubleValue();
    }


    private static String extractQuery(String url){
        String query = null;
        // The whole URL is lowercased, so keys and values reach the map in lower case; null
        // throws.
        url = url.trim().toLowerCase();
        String[] urlParts = url.split("[?]");
        if(url.length()>1&&urlParts.length>1){
            // The loop keeps the segment after the last '?', e.g. "a?x=1?y=2" → "y=2". With no
            // '?', or with nothing after it, the result is null.
            for (int i = 1; i < urlParts.length; i++) {
                query = urlParts[i];
            }
        }

        return query;
    }

    public static Map<String,String> parseQueryParams(String url){
        Map<String,String> params = new ArrayMap<String,String>();
        String query = extractQuery(url);
        if(query!=null){
            String[] ps = query.split("[&]");
            for (String param : ps) {
                // Pieces are split on '='. "x=1&flag&y=" gives x→1, flag→"" and y→"", while
                // "a=b=c" keeps only b. Empty pieces from "&&" are skipped, and a repeated key
                // keeps its last value.
                String[]kv = param.split("[=]");
                if(kv.length>1){
                    params.put(kv[0], kv[1]);
                }else if (!"".equals(kv[0])) {
                    params.put(kv[0], "");
                }
            }
            return params;
        }else{
            return params;
        }

    }

    public static String joinStrings(ArrayList<String> list) {
        String parsedUri = "";
        // Joins the strings with no separator; an empty list gives "" and null throws.
        if(list.size()>0 ){
            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(s);
            }
            parsedUri = sb.toString();
        }
        return parsedUri;
    }



}
