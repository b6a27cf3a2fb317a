/*
 * Plain order record with public mutable fields; products holds Product entries, and unset ints
 * read 0.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class Order  {
    public String id;
    public String create_time;
    public String orderid;
    public List<Product> products;
    public String refund_id;
    public String pay_time;
    public String amount;
    public int coursesize;
    public int status;
}
