/*
 * Querydsl path type for the entity linking a project to a company, used to build type-safe
 * predicates and joins. The static projectCompany instance is the default root variable, and the
 * base-model paths are shared from _super. All constructors lead to the last one, which creates
 * the project and company paths only when the inits request them.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.company.QCompany;

/**
 * QProjectCompany is a Querydsl query type for ProjectCompany
 */
public class QProjectCompany extends EntityPathBase<ProjectCompany> {

    private static final long serialVersionUID = 1468420392L;

    /**
     * DIRECT2 readies reference paths two levels deep from a root, so projectCompany.project and
     * its own direct references work without explicit joins.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProjectCompany projectCompany = new QProjectCompany("projectCompany");

    public final QBaseModel _super = new QBaseModel(this);

    public final QCompany company;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QProject project;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProjectCompany(String variable) {
        this(ProjectCompany.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProjectCompany(Path<? extends ProjectCompany> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProjectCompany(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProjectCompany(PathMetadata metadata, PathInits inits) {
        this(ProjectCompany.class, metadata, inits);
    }

    public QProjectCompany(Class<? extends ProjectCompany> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // project receives the sub-inits for its own property, so its nested paths follow the
        // depth requested here.
        this.project = inits.isInitialized("project") ? new QProject(forProperty("project"), inits.get("project")) : null;
        // company is built from metadata alone, so QCompany chooses its own nested depth; with
        // PathInits.DEFAULT both this and project stay null.
        this.company = inits.isInitialized("company") ? new QCompany(forProperty("company")) : null;
    }
}
