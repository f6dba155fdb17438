package solutions.lunalabs.blagajna.model.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QKpiAddedProject is a Querydsl query type for KpiAddedProject
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QKpiAddedProject extends EntityPathBase<KpiAddedProject> {

    private static final long serialVersionUID = -1392959811L;

    public static final QKpiAddedProject kpiAddedProject = new QKpiAddedProject("kpiAddedProject");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> date = createNumber("date", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath projectName = createString("projectName");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiAddedProject(String variable) {
        super(KpiAddedProject.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiAddedProject(Path<? extends KpiAddedProject> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiAddedProject(PathMetadata metadata) {
        super(KpiAddedProject.class, metadata);
    }

}
