/*
 * Mirrors a three-level tree: ChildsBeanXX holds ChildsBeanX entries, and each ChildsBeanX holds
 * ChildsBean leaves. The number of X's in a class name drops by one at each level down, so a new
 * level needs a new nested class rather than reuse of an existing one. All fields are read-only,
 * and any list is null when its key is missing.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * Three-level chapter tree of the core question papers; the innermost ChildsBean is a paper with
 * testNum questions, of which the user answered testCount and got rightCount right.
 */
public class PointMustBean {
    private List<ChildsBeanXX> childs;

    public List<ChildsBeanXX> getChilds() { return childs; }

    public static class ChildsBeanXX {
        private int ID;
        private String name;
        private List<ChildsBeanX> childs;

        public int getID() { return ID; }

        public String getName() { return name; }

        public List<ChildsBeanX> getChilds() { return childs; }

        public static class ChildsBeanX {
            private int ID;
            private String name;
            private List<ChildsBean> childs;

            public int getID() { return ID; }

            public String getName() { return name; }

            public List<ChildsBean> getChilds() { return childs; }

            public static class ChildsBean {
                private int ID;
                private String name;
                /**
                 * Leaf counts are raw. A caller deriving a rate, such as rightCount over testCount
                 * or testCount over testNum, must guard against zero: for example, 0 answered of
                 * 20 gives a zero divisor for the correct rate.
                 */
                private int testNum;
                private int testCount;
                private int rightCount;

                public int getID() { return ID; }

                public String getName() { return name; }

                public int getTestNum() { return testNum; }

                public int getTestCount() { return testCount; }

                public int getRightCount() { return rightCount; }
            }
        }
    }
}
