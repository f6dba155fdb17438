/*
 * Exposes SellerInfo's properties as Querydsl string and boolean paths. It extends BeanPath
 * instead of EntityPathBase and has no association paths, so its constructors take no PathInits.
 * QQuotation reaches it through its sellerInfo property, which places these fields under that
 * quotation path.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * solutions.lunalabs.blagajna.model.pos.QSellerInfo is a Querydsl query type for SellerInfo
 */
public class QSellerInfo extends BeanPath<SellerInfo> {

    /**
     * Fixed serialization identity for the path object.
     */
    private static final long serialVersionUID = 1069899318L;

    /**
     * Root instance named "sellerInfo"; paths reached through a parent use the PathMetadata
     * constructor instead, so their fields are qualified by the parent property.
     */
    public static final QSellerInfo sellerInfo = new QSellerInfo("sellerInfo");

    public final StringPath hqCity = createString("hqCity");

    public final StringPath hqCountry = createString("hqCountry");

    public final StringPath hqCountryCode = createString("hqCountryCode");

    public final StringPath hqHouseNumber = createString("hqHouseNumber");

    public final StringPath hqPostCode = createString("hqPostCode");

    public final StringPath hqStreet = createString("hqStreet");

    public final BooleanPath liableForTax = createBoolean("liableForTax");

    public final StringPath longName = createString("longName");

    public final StringPath registrationNumber = createString("registrationNumber");

    public final StringPath sellerBankBic = createString("sellerBankBic");

    public final StringPath sellerTransactionNumber = createString("sellerTransactionNumber");

    public final StringPath shortName = createString("shortName");

    public final StringPath taxId = createString("taxId");

    public final StringPath vatNumber = createString("vatNumber");

    /**
     * Roots the path at a free variable name.
     */
    public QSellerInfo(String variable) {
        super(SellerInfo.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so a path typed to a subtype keeps its
     * concrete type.
     */
    public QSellerInfo(Path<? extends SellerInfo> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSellerInfo(PathMetadata metadata) {
        super(SellerInfo.class, metadata);
    }

}
