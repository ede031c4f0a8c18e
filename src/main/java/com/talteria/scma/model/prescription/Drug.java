/*
 * Models a drug lookup response as a tree. Drug names hold forms, forms hold dosages, dosages hold
 * quantities, and each quantity holds one PrescriptionMetaData. The tree sits beside a DefaultKey
 * and a list of attributes. PrescriptionWrapper keeps one Drug and walks the first branch of this
 * tree to reach a leaf.
 */
package com.talteria.scma.model.prescription;

import com.talteria.scma.model.DrugAttributesType;
import com.talteria.scma.model.WebApiBackendResponse;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Drug extends WebApiBackendResponse implements Serializable {

    /**
     * Root of the name, form, dosage and quantity tree; each level stores its children in a field
     * called Value.
     */
    @Expose
    @SerializedName("drugs")
    public Name[] Value;

    @Expose
    @SerializedName("defaultKey")
    public DefaultKey defaultKey;

    @Expose
    @SerializedName("drugAttributes")
    public List<DrugAttributesType> drugAttributes;


    public List<DrugAttributesType> getDrugAttributes() {
        return drugAttributes;
    }

    public void setDrugAttributes(List<DrugAttributesType> drugAttributes) {
        this.drugAttributes = drugAttributes;
    }

    /**
     * The nested classes are not static, so code that creates one with new needs an instance of
     * the enclosing class.
     */
    public class Name implements Serializable {

        /**
         * This field shares its class's name and holds the drug name text from the JSON key value.
         */
        @Expose
        @SerializedName("value")
        public String Name;


        @Expose
        @SerializedName("forms")
        public Form[] Value;


        /**
         * A form of one drug name, such as a text label plus the dosages offered for it.
         */
        public class Form implements Serializable {

            @Expose
            @SerializedName("Value")
            public String Form;


            @Expose
            @SerializedName("dosages")
            public  Dosage[] Value;


            /**
             * One dosage within a form, with the quantities that can be priced for it.
             */
            public class Dosage implements Serializable {

                @Expose
                @SerializedName("Value")
                public String Dosage;


                @Expose
                @SerializedName("quantities")
                public DosageQuantity[] Value;


                /**
                 * The leaf level: a quantity string paired with the metadata for that exact name,
                 * form, dosage and quantity.
                 */
                public class DosageQuantity implements Serializable {

                    @Expose
                    @SerializedName("value")
                    public String Quantity;


                    /**
                     * PrescriptionWrapper.getSEOName reads seoName from the first of these leaves.
                     */
                    @Expose
                    @SerializedName("drug")
                    public PrescriptionMetaData Value;

                }
            }
        }
    }
}
