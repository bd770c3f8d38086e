/*
 * Numeric response status codes: success 0, error 1, illegal argument 2, login needed 10.
 */
package com.dalverix.common.api;

public interface ApiServiceStatusCode {
    int SUCCESS = 0x0;
    int ERROR = 0x1;
    int ILLEGAL_ARGUMENT = 0x2;
    int NEED_LOGIN = 0xa;
}
