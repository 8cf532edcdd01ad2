/*
 * Generic response envelope for the HTTP helpers, holding a payload of type T and a Status with a
 * code, a subCode and a message. It also declares a Pagination model with page, pageSize and
 * total. isSuccess reads only the status code and ignores subCode and message.
 */
package dravalin.com.commonlibrary.httphelper;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    private T data;
    private Status status;
    private Pagination paginated;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }


    /**
     * Success means a status code of exactly 1; any other code is failure, including 0 from a
     * Status whose code was never set. Status must be set first, because a null status makes
     * getStatus().getCode() throw NullPointerException.
     */
    public boolean isSuccess() {
        return 1 == getStatus().getCode();
    }

    /**
     * 分页类模型
     */
    public static class Pagination {
        private int page;
        private int pageSize;
        private int total;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }


    /**
     * HTTP 响应状态实体
     */
    public static class Status {
        private int code;
        private int subCode;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getSubCode() {
            return subCode;
        }

        public void setSubCode(int subCode) {
            this.subCode = subCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
