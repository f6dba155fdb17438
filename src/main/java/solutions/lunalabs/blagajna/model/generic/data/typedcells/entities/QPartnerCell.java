/*
 * Exposes the PartnerCell entity to QueryDSL as a typed path, so queries can join to its partner
 * and compare its timestamps, guid and version. The partnerCell constant is the default root,
 * created from the variable name with the DIRECT2 init settings. The four inherited fields are
 * read from _super, a QBaseModel wrapping this path, and partner is set last in the main
 * constructor.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells.entities;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QPartnerCell extends EntityPathBase<PartnerCell> {

    private static final long serialVersionUID = 699148934L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPartnerCell partnerCell = new QPartnerCell("partnerCell");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final solutions.lunalabs.blagajna.model.crm.QPartner partner;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPartnerCell(String variable) {
        this(PartnerCell.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPartnerCell(Path<? extends PartnerCell> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Takes raw metadata and lets PathInits.getFor pick the init settings from it, using INITS as
     * the root default, before delegating.
     */
    public QPartnerCell(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPartnerCell(PathMetadata metadata, PathInits inits) {
        this(PartnerCell.class, metadata, inits);
    }

    public QPartnerCell(Class<? extends PartnerCell> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Only this conditional creates the partner path; when the settings leave it out, partner
        // is null rather than a placeholder path.
        this.partner = inits.isInitialized("partner") ? new solutions.lunalabs.blagajna.model.crm.QPartner(forProperty("partner"), inits.get("partner")) : null;
    }

}
