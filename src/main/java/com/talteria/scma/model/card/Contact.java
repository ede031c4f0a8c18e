package com.talteria.scma.model.card;

import java.io.Serializable;

import pa.Exported;
import pa.JsonName;

/**
 * No serialVersionUID is declared, so the default is derived from the class shape. Changing the
 * fields stops earlier serialized forms from being read back.
 */
public class Contact implements Serializable {
    @Exported
    @JsonName("ContactId")
    public int contactId;
    @Exported
    @JsonName("ContactTypeId")
    public int contactTypeId;
    @Exported
    @JsonName("BIN")
    public String bIN;
    @Exported
    @JsonName("MemberNumber")
    public String memberNumber;
    @Exported
    @JsonName("MemberNumberInt")
    public int memberNumberInt;
    @Exported
    @JsonName("PCN")
    public String pCN;
    @Exported
    @JsonName("GroupNumber")
    public String groupNumber;
    @Exported
    @JsonName("SegmentCode")
    public String segmentCode;
    @Exported
    @JsonName("ProspectId")
    public int prospectId;
}
