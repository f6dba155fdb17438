/*
 * Typed QueryDSL path for the CompanyCell entity, letting queries filter and join on its company
 * link and the audit columns it inherits. Construction always ends in the three-argument
 * constructor, which receives the entity class, the path metadata and how deep reference paths are
 * built. The createdAt, guid, updatedAt and version fields reuse the paths of a QBaseModel wrapped
 * around this instance rather than defining their own.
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

public class QCompanyCell extends EntityPathBase<CompanyCell> {

    private static final long serialVersionUID = -783964229L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCompanyCell companyCell = new QCompanyCell("companyCell");

    public final QBaseModel _super = new QBaseModel(this);

    public final solutions.lunalabs.blagajna.model.company.QCompany company;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCompanyCell(String variable) {
        this(CompanyCell.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCompanyCell(Path<? extends CompanyCell> path) {
        // For a path given by an existing expression, the type and metadata are taken from it, and
        // PathInits.getFor chooses init settings from that metadata with INITS as the root
        // default.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCompanyCell(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCompanyCell(PathMetadata metadata, PathInits inits) {
        this(CompanyCell.class, metadata, inits);
    }

    public QCompanyCell(Class<? extends CompanyCell> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QCompany is built from the property path alone, so no nested init settings travel
        // further down from here.
        this.company = inits.isInitialized("company") ? new solutions.lunalabs.blagajna.model.company.QCompany(forProperty("company")) : null;
    }

}
