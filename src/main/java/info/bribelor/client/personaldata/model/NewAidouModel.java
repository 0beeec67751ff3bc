/*
 * Models a response with an int code and a SuccessBean, which carries a balance, an order-status
 * flag and a list of ContentBean entries; each ContentBean holds a pay type and a list of ListBean
 * product entries. Only ContentBean and ListBean implement Parcelable, so only they can be written
 * to and rebuilt from an Android Parcel. Writing a ContentBean writes its pay type and then its
 * list, and each ListBean in that list writes its own fields; reading runs the same steps in the
 * same order, through CREATOR fields that delegate to ContentBeanCreator and ListBeanCreator.
 */
package info.bribelor.client.personaldata.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewAidouModel {

    private int code;
    /**
     * Stays null until setSuccess is called, so getSuccess can return null on a freshly built
     * model.
     */
    private SuccessBean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SuccessBean getSuccess() {
        return success;
    }

    public void setSuccess(SuccessBean success) {
        this.success = success;
    }

    /**
     * Static nested, so a SuccessBean can be created without an enclosing NewAidouModel instance.
     */
    public static final class SuccessBean {

        private int balance;
        private boolean orderStatus;
        private List<ContentBean> content;

        /**
         * The boolean field orderStatus is exposed as isOrder_status and setOrder_status, so
         * bean-style lookup sees the property order_status.
         */
        public boolean isOrder_status() {
            return orderStatus;
        }

        public void setOrder_status(boolean order_status) {
            this.orderStatus = order_status;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Parcelable {

            private int payType;
            private List<ListBean> list;

            /**
             * Gives an empty instance with payType 0 and a null list, to be filled through
             * setters; Parcel rebuilding uses the separate protected constructor.
             */
            public ContentBean() {
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            @Override
            public int describeContents() {
                // Returning 0 states that the flattened form holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The pay type goes first because the Parcel constructor reads it first; Parcel
                // values carry no field names, only position.
                dest.writeInt(this.payType);
                // writeList writes the element count and then each element with a type tag;
                // ListBean elements are Parcelable, so each is written with its class name
                // followed by its own writeToParcel output.
                dest.writeList(this.list);
            }

            protected ContentBean(Parcel in) {
                this.payType = in.readInt();
                // readList appends into the list it is given rather than returning one, so a fresh
                // list is needed first; a null list written by writeToParcel reads back as this
                // empty list, not as null.
                this.list = new ArrayList<ListBean>();
                // The class loader of ListBean is what the Parcel uses to find ListBean by name
                // and reach its CREATOR for each element.
                in.readList(this.list, ListBean.class.getClassLoader());
            }

            /**
             * Android finds a Parcelable's creator through a static field named exactly CREATOR,
             * so this name must not change.
             */
            public static final Creator<ContentBean> CREATOR = new ContentBeanCreator();


            public static class ListBean implements Parcelable {

                private int fee;
                private String productDesc;
                private String productName;
                private int productPrice;
                private String iapproductId;
                private int productId;
                private String presentPrice;

                /**
                 * Gives an instance with ints at 0 and strings null, for filling through setters.
                 */
                public ListBean() {
                }

                public int getFee() {
                    return fee;
                }

                public void setFee(int fee) {
                    this.fee = fee;
                }

                public String getProductDesc() {
                    return productDesc;
                }

                public void setProductDesc(String productDesc) {
                    this.productDesc = productDesc;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public int getProductPrice() {
                    return productPrice;
                }

                public void setProductPrice(int productPrice) {
                    this.productPrice = productPrice;
                }

                public Object getIapproductId() {
                    return iapproductId;
                }

                public void setIapproductId(String iapproductId) {
                    this.iapproductId = iapproductId;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public String getPresentPrice() {
                    return presentPrice;
                }

                public void setPresentPrice(String presentPrice) {
                    this.presentPrice = presentPrice;
                }

                @Override
                public int describeContents() {
                    // Returning 0 states that no file descriptors are written.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order is fee, productDesc, iapproductId, productName, productPrice,
                    // productId, presentPrice, which is not declaration order. The constructor below reads this
                    // exact sequence, so both must change together.
                    dest.writeInt(this.fee);
                    dest.writeString(this.productDesc);
                    dest.writeString(this.iapproductId);
                    dest.writeString(this.productName);
                    dest.writeInt(this.productPrice);
                    dest.writeInt(this.productId);
                    dest.writeString(this.presentPrice);
                }

                /**
                 * Each read must match the write at the same position; if, say, productName were
                 * read before iapproductId, those two strings would swap, and a string read where
                 * an int was written would shift every later value.
                 */
                protected ListBean(Parcel in) {
                    this.fee = in.readInt();
                    this.productDesc = in.readString();
                    this.iapproductId = in.readString();
                    this.productName = in.readString();
                    this.productPrice = in.readInt();
                    this.productId = in.readInt();
                    this.presentPrice = in.readString();
                }

                /**
                 * Android looks this static field up by the exact name CREATOR; it delegates to
                 * ListBeanCreator.
                 */
                public static final Creator<ListBean> CREATOR = new ListBeanCreator();
            }
        }
    }
}
