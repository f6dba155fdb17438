/*
 * Query paths for GenericMultiLink, with relations to a cellEntry and to six linked-entity cell
 * types (asset, company, customer, employee, generic entity, partner), plus base columns through a
 * shared QBaseModel. Every other constructor reaches the five-argument one. It builds each
 * relation path when the PathInits cover it, passes the nested inits down so each related path can
 * build one more level, and leaves uncovered fields null.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QAssetCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QCompanyCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QCustomerCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QEmployeeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QGenericEntityCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QPartnerCell;

/**
 * QGenericMultiLink is a Querydsl query type for GenericMultiLink
 */
public class QGenericMultiLink extends EntityPathBase<GenericMultiLink> {

    private static final long serialVersionUID = -302053254L;

    /**
     * From the root, cellEntry is built with one level of depth left. So
     * genericMultiLink.cellEntry.cellDisplay exists, but
     * genericMultiLink.cellEntry.cellDisplay.dataEntity is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with the variable name genericMultiLink. Separate aliases need separate
     * instances.
     */
    public static final QGenericMultiLink genericMultiLink = new QGenericMultiLink("genericMultiLink");

    /**
     * Kept above createdAt, guid, updatedAt and version, since their initializers read it in
     * textual order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QAssetCell assetValue;

    public final QCellEntry cellEntry;

    public final QCompanyCell companyValue;

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomerCell customerValue;

    public final QEmployeeCell employeeValue;

    public final QGenericEntityCell genericEntityValue;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QPartnerCell partnerValue;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QGenericMultiLink(String variable) {
        this(GenericMultiLink.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGenericMultiLink(Path<? extends GenericMultiLink> path) {
        // Non-root metadata receives default inits here, leaving all seven relation fields null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGenericMultiLink(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGenericMultiLink(PathMetadata metadata, PathInits inits) {
        this(GenericMultiLink.class, metadata, inits);
    }

    public QGenericMultiLink(Class<? extends GenericMultiLink> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.assetValue = inits.isInitialized("assetValue") ? new QAssetCell(forProperty("assetValue"), inits.get("assetValue")) : null;
        // QCellEntry lists GenericMultiLink elements through genericMultiLinks, but that list
        // creates elements only on request, so this reference does not loop during construction.
        this.cellEntry = inits.isInitialized("cellEntry") ? new QCellEntry(forProperty("cellEntry"), inits.get("cellEntry")) : null;
        this.companyValue = inits.isInitialized("companyValue") ? new QCompanyCell(forProperty("companyValue"), inits.get("companyValue")) : null;
        this.customerValue = inits.isInitialized("customerValue") ? new QCustomerCell(forProperty("customerValue"), inits.get("customerValue")) : null;
        this.employeeValue = inits.isInitialized("employeeValue") ? new QEmployeeCell(forProperty("employeeValue"), inits.get("employeeValue")) : null;
        this.genericEntityValue = inits.isInitialized("genericEntityValue") ? new QGenericEntityCell(forProperty("genericEntityValue"), inits.get("genericEntityValue")) : null;
        // Like the other entity cells above, partnerValue gets the nested inits, so its own
        // relations are built one level further when depth remains.
        this.partnerValue = inits.isInitialized("partnerValue") ? new QPartnerCell(forProperty("partnerValue"), inits.get("partnerValue")) : null;
    }

}
