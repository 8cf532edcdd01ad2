/*
 * Pins down ResultParser.parse: any reply, readable or not, comes back as a ResultBean with string
 * error and msg fields.
 */
package com.pelbetra.huiaj.utils;

import static org.junit.Assert.assertEquals;

import com.pelbetra.huiaj.entity.ResultBean;

import org.junit.Test;

/** The envelope every repository switches on: error and msg are never null. */
public class ResultParserTest {

    @Test
    public void readsErrorAndMsgOfAReply() {
        ResultBean good = ResultParser.parse("{\"error\":\"0\",\"msg\":\"成功\",\"oneList\":[]}");
        assertEquals("0", good.getError());
        assertEquals("成功", good.getMsg());
        // A numeric error is read back as its string, so 3 becomes "3" just as "0" stays "0".
        ResultBean error = ResultParser.parse("{\"error\":3,\"msg\":\"地址已被使用\"}");
        assertEquals("3", error.getError());
        assertEquals("地址已被使用", error.getMsg());
    }

    @Test
    public void malformedReplyGivesErrorMinusOne() {
        // An HTML page, an empty string, null, a top-level array and cut-off JSON all give error
        // "-1" with the parse-failure message.
        for (String reply : new String[]{"<html>502</html>", "", null, "[1,2]", "{\"error\":"}) {
            ResultBean bean = ResultParser.parse(reply);
            assertEquals("-1", bean.getError());
            assertEquals("数据解析失败", bean.getMsg());
        }
        // An object without msg gives an empty msg, not null.
        assertEquals("", ResultParser.parse("{\"status\":0}").getMsg());
    }
}
