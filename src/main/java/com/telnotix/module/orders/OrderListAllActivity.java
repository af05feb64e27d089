package com.telnotix.module.orders;

/**
 * All the user's orders: the order list opened without an "order_type" extra, under the title
 * for all orders.
 */
public class OrderListAllActivity extends OrderListActivity {
}
