/*
 * Holds one saved drug item from SavedDrug.drugItems. isCustomQuantity and displayQuantity are
 * kept as text, while isGeneric and the specialty flags are nullable Booleans.
 */
package com.talteria.scma.model.prescription;

public class DrugItems {

    public String id;
    public String drugName;
    public String dosage;
    public String form;
    public String gpi;
    public String ndc;
    public String quantity;
    public String imageUrl;
    public String isCustomQuantity;
    public String deaClassCode;
    public Boolean isGeneric;
    public Boolean isSpecialtyDrug;
    public Boolean isExclusiveSpecialtyDrug;
    public String createdAt;
    public String updatedAt;
    public String seoName;
    public String displayQuantity;


}
