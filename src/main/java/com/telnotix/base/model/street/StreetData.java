package com.telnotix.base.model.street;

/**
 * The street data a captcha binding carries along. The binding only holds it; nothing reads its
 * content.
 */
public class StreetData {
}
