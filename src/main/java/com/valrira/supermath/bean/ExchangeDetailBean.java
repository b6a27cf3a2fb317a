/*
 * Splits one redemption record into two parts. A Redeem_productEntity carries the product's image,
 * price and title, and a RedeemEntity carries the order, delivery address, express data and state.
 * Every class here is a non-static inner class, so each instance belongs to an instance of its
 * enclosing class, three levels deep for DetailEntity. All values are Strings or nested objects,
 * set and read through plain accessors with nothing checked or converted.
 */
package com.valrira.supermath.bean;

import java.util.List;

/**
 * 兑换商品订单详情
 */

public class ExchangeDetailBean {

    /**
     * Both parts stay null until set, so callers of getRedeem_product or getRedeem must null-check
     * first.
     */
    private Redeem_productEntity redeem_product;
    private RedeemEntity redeem;

    public void setRedeem_product(Redeem_productEntity redeem_product) {
        this.redeem_product = redeem_product;
    }

    public void setRedeem(RedeemEntity redeem) {
        this.redeem = redeem;
    }

    public Redeem_productEntity getRedeem_product() {
        return redeem_product;
    }

    public RedeemEntity getRedeem() {
        return redeem;
    }

    /**
     * Being an inner class, one created from outside needs an enclosing instance, as in outer.new
     * Redeem_productEntity(). Price is text, so sums need parsing.
     */
    public class Redeem_productEntity {

        private String image;
        private String image_small;
        private String price;
        private String pid;
        private String title;

        public void setImage(String image) {
            this.image = image;
        }

        public void setImage_small(String image_small) {
            this.image_small = image_small;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public String getImage_small() {
            return image_small;
        }

        public String getPrice() {
            return price;
        }

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Inner class holding the order record. Its address is split across province_id, city_id,
     * area_id, street and address, with the same field names as in AddressForEditBean, but no
     * province, city or area names are stored here.
     */
    public class RedeemEntity {

        private String adminremark;
        /**
         * Numeric-looking values such as quantity, total and price are Strings, so parse them
         * before arithmetic. For example, Integer.parseInt("2") * Integer.parseInt("15") gives 30,
         * whereas "2" + "15" gives "215".
         */
        private String quantity;
        private String address;
        private String create_time;
        private String color;
        private String mobile;
        private String pid;
        /**
         * A nested ExpressEntity object, separate from the plain express_id and express_no
         * Strings; any of them may be null independently of the others.
         */
        private ExpressEntity express;
        private String zipcode;
        private String uid;
        private String express_id;
        private String total;
        private String province_id;
        private String street;
        private String price;
        private String admin_id;
        private String id;
        /**
         * Unlike ExpressEntity.state, which is a String, this state is a StateEntity object with
         * its own name and id.
         */
        private StateEntity state;
        private String email;
        private String city_id;
        private String area_id;
        private String realname;
        private String express_no;

        public void setAdminremark(String adminremark) {
            this.adminremark = adminremark;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setExpress(ExpressEntity express) {
            this.express = express;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }
        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setExpress_id(String express_id) {
            this.express_id = express_id;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setState(StateEntity state) {
            this.state = state;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getAdminremark() {
            return adminremark;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getColor() {
            return color;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPid() {
            return pid;
        }

        public ExpressEntity getExpress() {
            return express;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getRealname() {
            return realname;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getUid() {
            return uid;
        }

        public String getExpress_id() {
            return express_id;
        }

        public String getTotal() {
            return total;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getStreet() {
            return street;
        }

        public String getPrice() {
            return price;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public String getId() {
            return id;
        }

        public StateEntity getState() {
            return state;
        }

        public String getEmail() {
            return email;
        }

        public String getCity_id() {
            return city_id;
        }

        /**
         * Inner class of RedeemEntity, so one is created as redeem.new ExpressEntity(). It holds a
         * name, a text state and a list of DetailEntity entries.
         */
        public class ExpressEntity {

            private String name;
            private String state;
            /**
             * May be null or empty, so code walking it should handle both cases. The list keeps
             * whatever order it was given, because nothing here sorts it.
             */
            private List<DetailEntity> detail;

            public void setName(String name) {
                this.name = name;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Stores the list reference itself, so changes made to that list afterwards show
             * through getDetail.
             */
            public void setDetail(List<DetailEntity> detail) {
                this.detail = detail;
            }

            public String getName() {
                return name;
            }

            public String getState() {
                return state;
            }

            public List<DetailEntity> getDetail() {
                return detail;
            }

            /**
             * Third-level inner class: an instance needs an ExpressEntity, which needs a
             * RedeemEntity, which needs an ExchangeDetailBean.
             */
            public class DetailEntity {

                private String context;
                /**
                 * Time is plain text, so ordering entries by it matches real time order only if
                 * every value shares one fixed-width format.
                 */
                private String time;

                public void setContext(String context) {
                    this.context = context;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }

        /**
         * Inner class pairing a state name with its id, both Strings; compare ids with equals
         * rather than ==.
         */
        public class StateEntity {

            private String name;
            private String id;

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
