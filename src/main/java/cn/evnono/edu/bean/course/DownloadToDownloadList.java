/*
 * Turns a flat list of DownloadInfo records into a four-level tree for offline screens. getList
 * walks the list once and uses three LinkedHashMaps, keyed by project id, by project/type and by
 * project/type/subject. They find or create each level's node and attach a new node to its parent
 * the first time its key appears. Every download becomes its own Course leaf, so repeated records
 * are not merged. The node classes are Serializable holders whose child lists start empty and are
 * filled in place through their getters.
 */
package cn.evnono.edu.bean.course;

import com.bokecc.vod.data.DownloadInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups finished downloads for the offline screens: project, then subject type, then subject,
 * then one course entry per downloaded video. Groups keep the order of the downloads given.
 */
public class DownloadToDownloadList {

    public List<ProjectWithSubjects> getList(List<DownloadInfo> downloadInfos) {
        // Insertion-ordered maps make every level of the output follow first appearance in the
        // input.
        Map<Integer, ProjectWithSubjects> projects = new LinkedHashMap<>();
        Map<String, SubjectTypeWithSubjects> types = new LinkedHashMap<>();
        Map<String, SubjectWithCourses> subjects = new LinkedHashMap<>();
        // A null input gives a new empty list; null entries inside the list are skipped.
        if (downloadInfos == null) {
            return new ArrayList<>();
        }
        for (DownloadInfo info : downloadInfos) {
            if (info == null) {
                continue;
            }
            ProjectWithSubjects project = projects.get(info.getProId());
            if (project == null) {
                project = new ProjectWithSubjects(new Project(info.getProId()));
                projects.put(info.getProId(), project);
            }
            // Includes the project id, so one type id under two projects makes two nodes; for
            // example, project 3 with type 7 gives the key "3/7".
            String typeKey = info.getProId() + "/" + info.getSubjectTypeId();
            SubjectTypeWithSubjects type = types.get(typeKey);
            if (type == null) {
                // The node takes the type name of the first download with this key; later
                // downloads under the same key keep that first name.
                type = new SubjectTypeWithSubjects(new SubjectType(info.getSubjectTypeName()));
                types.put(typeKey, type);
                project.getSubjects().add(type);
            }
            // Extends the type key; for example, subject 12 under "3/7" gives "3/7/12", so
            // subjects are grouped within their own type and project.
            String subjectKey = typeKey + "/" + info.getSubjectId();
            SubjectWithCourses subject = subjects.get(subjectKey);
            if (subject == null) {
                // Like the type, the subject node keeps the name from the first download that
                // created it.
                subject = new SubjectWithCourses(new Subject(info.getSubject()));
                subjects.put(subjectKey, subject);
                type.getSubjects().add(subject);
            }
            // Uses the course name when it is non-null and non-empty, otherwise the download
            // title.
            String name = info.getCourse() != null && info.getCourse().length() > 0 ? info.getCourse() : info.getTitle();
            subject.getCourses().add(new Course(name, info));
        }
        // The maps are local, so the returned list is the only thing left holding the project
        // nodes.
        return new ArrayList<>(projects.values());
    }

    public static class Project implements Serializable {
        /**
         * Only the project id is kept; DownloadInfo supplies no project name here.
         */
        private int id;

        public Project(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static class ProjectWithSubjects implements Serializable {
        private Project project;
        /**
         * Starts empty and is filled by getList through getSubjects().add; the getter returns this
         * live list, not a copy.
         */
        private List<SubjectTypeWithSubjects> subjects = new ArrayList<>();

        public ProjectWithSubjects(Project project) {
            this.project = project;
        }

        public Project getProject() {
            return project;
        }

        public List<SubjectTypeWithSubjects> getSubjects() {
            return subjects;
        }
    }

    public static class SubjectType implements Serializable {
        private String typeName;

        public SubjectType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    public static class SubjectTypeWithSubjects implements Serializable {
        private SubjectType type;
        private List<SubjectWithCourses> subjects = new ArrayList<>();

        public SubjectTypeWithSubjects(SubjectType type) {
            this.type = type;
        }

        public SubjectType getType() {
            return type;
        }

        public List<SubjectWithCourses> getSubjects() {
            return subjects;
        }
    }

    public static class Subject implements Serializable {
        private String name;

        public Subject(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** Serializable: a subject with its videos goes to the course list screen in the intent. */
    public static class SubjectWithCourses implements Serializable {
        private Subject subject;
        private List<Course> courses = new ArrayList<>();

        public SubjectWithCourses(Subject subject) {
            this.subject = subject;
        }

        public Subject getSubject() {
            return subject;
        }

        public List<Course> getCourses() {
            return courses;
        }
    }

    /** One downloaded video and its download record. */
    public static class Course implements Serializable {
        private String name;
        /**
         * Serializing a Course also serializes this record, so DownloadInfo must be serializable,
         * or writing throws NotSerializableException.
         */
        private DownloadInfo downloadInfo;

        public Course(String name, DownloadInfo downloadInfo) {
            this.name = name;
            this.downloadInfo = downloadInfo;
        }

        public String getName() {
            return name;
        }

        public DownloadInfo getDownloadInfo() {
            return downloadInfo;
        }
    }
}
