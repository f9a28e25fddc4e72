/*
 * Groups search results into five lists: lives, medicine entries, eda entries and two user lists,
 * each passed through plain accessors without copying.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class MainSearchResultDto {

    private List<MainSearchLiveResDto> lives;
    private List<MainSearchMedicineResDto> medinfos;
    private List<MainSearchUserResDto> users1;
    private List<MainSearchEdaResDto> edas;
    private List<MainSearchUserResDto> users2;

    public List<MainSearchUserResDto> getUsers2() {
        return users2;
    }

    public void setUsers2(List<MainSearchUserResDto> users2) {
        this.users2 = users2;
    }

    public List<MainSearchLiveResDto> getLives() {
        return lives;
    }

    public void setLives(List<MainSearchLiveResDto> lives) {
        this.lives = lives;
    }

    public List<MainSearchMedicineResDto> getMedinfos() {
        return medinfos;
    }

    public void setMedinfos(List<MainSearchMedicineResDto> medinfos) {
        this.medinfos = medinfos;
    }

    /**
     * getUsers and setUsers read and write users1, not users2; users2 has its own getUsers2 and
     * setUsers2 accessors, so the two user lists share an element type but are filled separately.
     */
    public List<MainSearchUserResDto> getUsers() {
        return users1;
    }

    public void setUsers(List<MainSearchUserResDto> users1) {
        this.users1 = users1;
    }

    public List<MainSearchEdaResDto> getEdas() {
        return edas;
    }

    public void setEdas(List<MainSearchEdaResDto> edas) {
        this.edas = edas;
    }
}
