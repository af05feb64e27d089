package com.telnotix.base.model;

import com.telnotix.base.model.street.PageRequest;

/**
 * The page asked for in a list request ("page" and "count"). It is the street's PageRequest
 * under the name the shop requests use.
 */
public class Pagination extends PageRequest {
}
