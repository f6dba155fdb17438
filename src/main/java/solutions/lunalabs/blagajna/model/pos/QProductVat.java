/*
 * Exposes ProductVat as typed query paths for an active flag, a numeric VAT value and a rate type.
 * Identity, audit and version paths are taken from a base-model path on the same root. The three
 * constructors differ only in where the root metadata comes from, and none builds associations.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QProductVat is a Querydsl query type for ProductVat
 */
@SuppressWarnings("all")
public class QProductVat extends EntityPathBase<ProductVat> {

    private static final long serialVersionUID = -1788758749L;

    public static final QProductVat productVat = new QProductVat("productVat");

    /**
     * Must be declared above createdAt, guid, updatedAt and version, whose initializers read it in
     * source order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * BigDecimal path for the VAT value, while vatRateType is an enum path, so a lookup can filter
     * by rate type and active together.
     */
    public final NumberPath<java.math.BigDecimal> vat = createNumber("vat", java.math.BigDecimal.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.VatRateType> vatRateType = createEnum("vatRateType", solutions.lunalabs.hermes.enums.VatRateType.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProductVat(String variable) {
        super(ProductVat.class, PathMetadataFactory.forVariable(variable));
    }

    public QProductVat(Path<? extends ProductVat> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProductVat(PathMetadata metadata) {
        super(ProductVat.class, metadata);
    }

}
