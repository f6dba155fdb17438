/*
 * Querydsl query type for GenericEntityInsertQuotation, with typed paths for its columns, its
 * naming-cell list and its nested rule, VAT and unit-of-measure entities. Every constructor ends
 * in the three-argument one, which builds each nested entity path only when the given PathInits
 * marks that property and leaves it null otherwise. Inherited base-model paths are shared with a
 * QBaseModel built on this same path.
 */
package solutions.lunalabs.blagajna.model.generic.inserts.entityinsertquotation;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.generic.inserts.InsertInstructionNaming;
import solutions.lunalabs.blagajna.model.generic.inserts.QInsertInstructionNaming;
import solutions.lunalabs.blagajna.model.generic.inserts.QInsertInstructionRule;
import solutions.lunalabs.blagajna.model.pos.QMerskaEnota;
import solutions.lunalabs.blagajna.model.pos.QProductVat;

/**
 * QGenericEntityInsertQuotation is a Querydsl query type for GenericEntityInsertQuotation
 */
public class QGenericEntityInsertQuotation extends EntityPathBase<GenericEntityInsertQuotation> {

    private static final long serialVersionUID = -417531023L;

    /**
     * DIRECT2 marks direct properties and their own direct properties, so with these defaults all
     * five nested paths are built and a rule's fields are reachable, as in
     * genericEntityInsertQuotation.priceRule.cellDisplayLabel.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGenericEntityInsertQuotation genericEntityInsertQuotation = new QGenericEntityInsertQuotation("genericEntityInsertQuotation");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Final but assigned in the last constructor rather than inline because its existence depends
     * on the inits; it is null when they leave customerRule out, and using it then throws
     * NullPointerException.
     */
    public final QInsertInstructionRule customerRule;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Elements are reached through any() or get(index) on this list path, each typed as
     * QInsertInstructionNaming and initialised with DIRECT2.
     */
    public final ListPath<InsertInstructionNaming, QInsertInstructionNaming> nameCells = this.<InsertInstructionNaming, QInsertInstructionNaming>createList("nameCells", InsertInstructionNaming.class, QInsertInstructionNaming.class, PathInits.DIRECT2);

    public final QInsertInstructionRule priceRule;

    public final NumberPath<java.math.BigDecimal> priceStaticValue = createNumber("priceStaticValue", java.math.BigDecimal.class);

    public final QInsertInstructionRule quantityRule;

    public final NumberPath<java.math.BigDecimal> quantityStaticValue = createNumber("quantityStaticValue", java.math.BigDecimal.class);

    public final QMerskaEnota unitOfMeasure;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QProductVat vatValue;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QGenericEntityInsertQuotation(String variable) {
        this(GenericEntityInsertQuotation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGenericEntityInsertQuotation(Path<? extends GenericEntityInsertQuotation> path) {
        // A root path keeps INITS; for a path nested under another, PathInits.getFor picks the
        // inits from the metadata instead, so fewer nested paths may be built.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGenericEntityInsertQuotation(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGenericEntityInsertQuotation(PathMetadata metadata, PathInits inits) {
        this(GenericEntityInsertQuotation.class, metadata, inits);
    }

    public QGenericEntityInsertQuotation(Class<? extends GenericEntityInsertQuotation> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes child metadata with this path as parent, so the rule renders as a
        // property of this alias rather than as a new root.
        this.customerRule = inits.isInitialized("customerRule") ? new QInsertInstructionRule(forProperty("customerRule")) : null;
        this.priceRule = inits.isInitialized("priceRule") ? new QInsertInstructionRule(forProperty("priceRule")) : null;
        this.quantityRule = inits.isInitialized("quantityRule") ? new QInsertInstructionRule(forProperty("quantityRule")) : null;
        this.unitOfMeasure = inits.isInitialized("unitOfMeasure") ? new QMerskaEnota(forProperty("unitOfMeasure")) : null;
        this.vatValue = inits.isInitialized("vatValue") ? new QProductVat(forProperty("vatValue")) : null;
    }

}
