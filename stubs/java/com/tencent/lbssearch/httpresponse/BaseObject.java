/*
 * Stand-in for the Tencent place-search SDK's BaseObject (com.tencent.lbssearch.httpresponse),
 * which is not served from Maven Central. The common type of the search answers.
 */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
